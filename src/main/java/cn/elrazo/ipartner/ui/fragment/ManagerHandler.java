package cn.elrazo.ipartner.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.ui.fragment.manager.MercMapActivity;

class ManagerHandler extends Handler {
        final HomeManagerFragment fragment;

        ManagerHandler(HomeManagerFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {
            // Message 162 (the title's right key 地图) opens the merchant map; the rest are ignored.
            // A new code needs its own case here.
            switch (message.what) {
                case 162:
                    fragment.startActivity(new Intent(fragment.getActivity(), MercMapActivity.class));
                    break;
                default:
                    break;
            }
        }
    }
