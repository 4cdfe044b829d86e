/*
 * Handler for the introduction screen: a message whose what is 160 makes ActivityStack finish the
 * top activity, and every other what is ignored.
 */
package cn.elrazo.ipartner.ui.fragment.contract;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class IntroduceHandler extends Handler {
	final HkrtIntroduceActivity activity;

	IntroduceHandler(HkrtIntroduceActivity introduceActivity) {
		activity = introduceActivity;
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
