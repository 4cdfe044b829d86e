/*
 * Handles messages for the history orders screen. Code 160 finishes the top activity in
 * ActivityStack; any other code does nothing.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class HistoryOrdersHandler extends Handler {
	final HistoryOrdersActivity activity;

	HistoryOrdersHandler(HistoryOrdersActivity activity) {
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
