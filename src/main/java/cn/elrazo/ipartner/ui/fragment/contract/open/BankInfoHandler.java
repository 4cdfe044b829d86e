/*
 * Routes title-bar messages for BankInfoActivity: the back message closes the top activity in
 * ActivityStack, the right-button message calls submit, and other message codes are ignored.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class BankInfoHandler extends Handler {
	final BankInfoActivity activity;

	BankInfoHandler(BankInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// title bar back
			case 160:
				ActivityStack.getInstance().finishTopActivity();
				break;
			// title bar right button
			case 162:
				activity.submit();
				break;
			default:
				break;
		}
	}
}
