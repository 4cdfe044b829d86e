/*
 * Routes messages for a QposBasicInfoActivity. What 160 closes the top activity on the
 * ActivityStack, what 162 calls the activity's submit, and any other value is ignored.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class BasicInfoHandler extends Handler {

    final QposBasicInfoActivity activity;


    BasicInfoHandler(QposBasicInfoActivity qposBasicInfoActivity) {
        this.activity = qposBasicInfoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 160://退出
                ActivityStack.getInstance().finishTopActivity();
                break;
            case 162://下一步
                activity.submit();
        }
    }
}
