/*
 * Handler for a MercMapActivity: message code 160 finishes the activity on top of ActivityStack,
 * every other code is ignored, and the stored activity reference is never read here.
 */
package cn.elrazo.ipartner.ui.fragment.manager;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * MercMapActivity 商户地图页消息处理器
 *
 * <p>处理地图页面相关的消息事件，当前仅处理返回消息。</p>
 */
class MercMapHandler extends Handler {
	final MercMapActivity activity;

	MercMapHandler(MercMapActivity mercMapActivity) {
		this.activity = mercMapActivity;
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
