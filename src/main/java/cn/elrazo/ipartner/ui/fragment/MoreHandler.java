/*
 * Handler given to HomeMoreFragment's title widget; handleMessage is empty, so every message is
 * ignored.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.os.Handler;
import android.os.Message;

class MoreHandler extends Handler {
        final HomeMoreFragment fragment;

        MoreHandler(HomeMoreFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {


        }
    }
