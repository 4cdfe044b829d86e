/*
 * Runs on the looper of the thread that built it, since the implicit Handler constructor binds
 * there. It turns messages from the attachment flow into UI actions on SignAttachmentActivity.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * Dispatcher for the attachment screen, keyed on msg.what: 160 closes the top activity, 161 opens
 * the result screen, 162 submits the application.
 */
class SignAttachmentHandler extends Handler {
    final SignAttachmentActivity activity;

    SignAttachmentHandler(SignAttachmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 160:
                ActivityStack.getInstance().finishTopActivity();
                break;
            case 161:
                activity.dismissProgress();
                // The result screen receives the sign type, both records, the merchant number and
                // the sync status kept in activity.status.
                Intent resultIntent = new Intent(activity, SignApplyResultActivity.class);
                resultIntent.putExtra("TYPE", activity.type);
                resultIntent.putExtra("qposInfo", activity.qposInfo);
                resultIntent.putExtra("posInfo", activity.posInfo);
                // msg.obj must be a String or null; any other type throws ClassCastException.
                resultIntent.putExtra("mercNum", (String) msg.obj);
                resultIntent.putExtra("isSynSuccess", activity.status);
                activity.startActivity(resultIntent);
                break;
            case 162:
                activity.submitApplication();
                break;
        }
    }
}
