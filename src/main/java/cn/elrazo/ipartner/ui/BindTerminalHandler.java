/*
 * Message handler for BindTerminalActivity: a message whose what is 160 closes the top activity in
 * ActivityStack, and all other messages are ignored.
 */
package cn.elrazo.ipartner.ui;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class BindTerminalHandler extends Handler {

	final BindTerminalActivity activity;

	BindTerminalHandler(BindTerminalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 160:
			ActivityStack.getInstance().finishTopActivity();
			break;
		}
	}
}
