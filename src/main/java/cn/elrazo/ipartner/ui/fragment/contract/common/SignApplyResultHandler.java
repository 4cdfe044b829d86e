/*
 * Handler tied to a SignApplyResultActivity: a message whose what is 160 finishes the top activity
 * through ActivityStack, and every other message is ignored.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class SignApplyResultHandler extends Handler {
    final SignApplyResultActivity resultActivity;

    SignApplyResultHandler( SignApplyResultActivity activity ) {
        resultActivity = activity;
    }

    @Override
    public void handleMessage( Message msg ) {
        switch ( msg.what ) {
            case 160:
                ActivityStack.getInstance().finishTopActivity();
                break;
            default:
                break;
        }
    }

}
