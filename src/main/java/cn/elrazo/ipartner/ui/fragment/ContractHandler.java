/*
 * Handler for HomeContractFragment, bound to the constructing thread's looper; handleMessage is
 * empty, so every message is dropped.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.os.Handler;
import android.os.Message;

class ContractHandler extends Handler {
        final HomeContractFragment fragment;

        ContractHandler(HomeContractFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {

        }
    }
