/*
 * Handler for the cache screen that acts only on what 160, closing the top activity of
 * ActivityStack, and drops every other message.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class SignCacheHandler extends Handler {
    final SignCacheActivity activity;

    SignCacheHandler(SignCacheActivity activity) {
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
