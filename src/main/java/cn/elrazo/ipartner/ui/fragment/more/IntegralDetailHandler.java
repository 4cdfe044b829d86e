/*
 * Message handler for IntegralDetialActivity. The what value 160 finishes the activity on top of
 * ActivityStack, and any other value does nothing.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class IntegralDetailHandler extends Handler {

    final IntegralDetialActivity activity;

    IntegralDetailHandler(IntegralDetialActivity activity) {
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
