package cn.elrazo.ipartner.ui.fragment;

import android.os.Handler;
import android.os.Message;

class ManagerHandler extends Handler {
        final HomeManagerFragment fragment;

        ManagerHandler(HomeManagerFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {
            // Every message falls to default and is ignored. A new code needs its own case here.
            switch (message.what) {
                default:
                    break;
            }
        }
    }
