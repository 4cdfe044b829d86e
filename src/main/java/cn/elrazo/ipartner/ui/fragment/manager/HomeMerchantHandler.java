/*
 * Handler bound to a HomeMerchantFragment; its only case is the default, so every message it
 * receives is ignored and the fragment reference is never read.
 */
package cn.elrazo.ipartner.ui.fragment.manager;

import android.os.Handler;
import android.os.Message;

/** 首页商户Tab消息处理器 */
class HomeMerchantHandler extends Handler {
    final HomeMerchantFragment fragment;

    HomeMerchantHandler(HomeMerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
        }
    }
}
