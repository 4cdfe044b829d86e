/*
 * Handler for IpartnerListActivity, running on the Looper of its creating thread. Code 160 closes
 * the top activity through ActivityStack.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * Only message code 160 is acted on: it finishes the top activity in ActivityStack. All other
 * codes are ignored.
 */
class IpartnerListHandler extends Handler {
	final IpartnerListActivity activity;

	IpartnerListHandler(IpartnerListActivity activity) {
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
