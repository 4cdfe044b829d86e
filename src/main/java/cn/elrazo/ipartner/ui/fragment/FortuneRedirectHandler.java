/*
 * Handler for HomeFortuneFragment messages: what code 162 starts MyFortuneActivity from the
 * fragment's activity, and every other code is ignored.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.ui.fragment.fortune.MyFortuneActivity;

class FortuneRedirectHandler extends Handler {
        final HomeFortuneFragment fragment;

        FortuneRedirectHandler(HomeFortuneFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // A new message code needs its own case here; the default branch drops it
                // silently.
                case 162:
                    Intent intent = new Intent(fragment.getActivity(), MyFortuneActivity.class);
                    fragment.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
