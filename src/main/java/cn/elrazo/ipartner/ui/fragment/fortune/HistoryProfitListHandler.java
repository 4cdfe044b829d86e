/*
 * Main-thread handler for the profit history screen: message code 160 finishes the top activity in
 * ActivityStack, and every other code is ignored.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class HistoryProfitListHandler extends Handler {

	final HistoryProfitListActivity activity;

	HistoryProfitListHandler(final HistoryProfitListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 160:
			ActivityStack.getInstance().finishTopActivity();
			break;
		default:
			break;
		}
	}
}
