/*
 * Handler for IpartnerInfoActivity, bound to the Looper of the thread that creates it. Code 160
 * closes the current page through ActivityStack.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * Only message code 160 is acted on: it finishes the top activity in ActivityStack. All other
 * codes are ignored.
 */
class IpartnerInfoHandler extends Handler {
	final IpartnerInfoActivity activity;

	IpartnerInfoHandler(IpartnerInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 160:
				// 关闭当前页
				ActivityStack.getInstance().finishTopActivity();
				break;
			default:
				break;
		}
	}
}
