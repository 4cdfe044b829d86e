/*
 * Handler created by MerchantInfoActivity and handed to its title bar; on message code 160 it acts
 * through ActivityStack rather than through the stored activity reference, which handleMessage
 * never reads, and every other code is ignored.
 */
package cn.elrazo.ipartner.ui.fragment.manager;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * MerchantInfoActivity 商户详情页消息处理器
 *
 * <p>处理商户详情页面相关的消息事件，当前仅处理返回消息，
 * 关闭顶部Activity。</p>
 *
 * @see MerchantInfoActivity
 */
class MerchantInfoHandler extends Handler {
    /**
     * 关联的MerchantInfoActivity引用
     */
    final MerchantInfoActivity activity;

    /**
     * 构造方法
     *
     * @param merchantInfoActivity MerchantInfoActivity实例
     */
    MerchantInfoHandler(MerchantInfoActivity merchantInfoActivity) {
        activity = merchantInfoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 160: // 返回
                ActivityStack.getInstance().finishTopActivity();
                break;
            default:
                break;
        }
    }
}
