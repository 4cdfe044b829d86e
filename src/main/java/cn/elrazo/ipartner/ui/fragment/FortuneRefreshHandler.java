/*
 * Handler given to MyFortuneFragment's TitleHeader: message 160 finishes the topmost activity in
 * ActivityStack, and other codes do nothing.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class FortuneRefreshHandler extends Handler {
        final MyFortuneFragment fragment;

        FortuneRefreshHandler(MyFortuneFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 160:
                    // The activity finished is whichever is on top of ActivityStack, not
                    // necessarily the fragment's own host.
                    ActivityStack.getInstance().finishTopActivity();
                    break;
                default:
                    break;
            }
        }
    }
