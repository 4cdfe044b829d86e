/*
 * Routes title-bar messages for ContactInfoActivity: the back message finishes the top activity
 * through ActivityStack, the right-button message calls submit, and any other code is ignored.
 * Messages are handled on the looper thread the Handler was created on.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class ContactInfoHandler extends Handler {
	final ContactInfoActivity activity;

    ContactInfoHandler(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // title bar back
            case 160:
                ActivityStack.getInstance().finishTopActivity();
                break;
            // title bar right button
            case 162:
                activity.submit();
                break;
            default:
                break;
        }
    }
}
