/*
 * Message handler for AlterBankInfoActivity. A message whose what is 160 finishes the activity on
 * top of ActivityStack, which need not be the stored activity, and every other what value is
 * ignored.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * @Description: AlterBankInfoActivity的Handler
 */
class AlterBankInfoHandler extends Handler {

    final AlterBankInfoActivity activity;

    AlterBankInfoHandler(AlterBankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 160:
                ActivityStack.getInstance().finishTopActivity();
                break;
        }
    }
}
