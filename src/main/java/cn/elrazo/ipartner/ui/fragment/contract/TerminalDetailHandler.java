/*
 * Handler for the terminal detail screen: a message with what 160 makes ActivityStack finish the
 * top activity, and any other what is dropped with no effect.
 */
package cn.elrazo.ipartner.ui.fragment.contract;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class TerminalDetailHandler extends Handler {
	final TerminalIntroDetailActivity activity;

	TerminalDetailHandler(TerminalIntroDetailActivity terminalIntroDetailActivity) {
		activity = terminalIntroDetailActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 160:
			ActivityStack.getInstance().finishTopActivity();
			return;
		}
	}

}
