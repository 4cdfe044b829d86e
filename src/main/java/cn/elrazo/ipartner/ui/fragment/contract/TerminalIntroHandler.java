/*
 * Handler for the terminal list screen: what 160 makes ActivityStack finish the top activity, and
 * other message codes fall through the switch and do nothing.
 */
package cn.elrazo.ipartner.ui.fragment.contract;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class TerminalIntroHandler extends Handler {
	final TerminalIntroduceActivity activity;

	TerminalIntroHandler(TerminalIntroduceActivity terminalIntroduceActivity) {
		activity = terminalIntroduceActivity;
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
