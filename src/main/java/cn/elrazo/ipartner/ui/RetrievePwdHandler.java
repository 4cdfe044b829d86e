/*
 * For RetrievePwdActivity, a message whose what is 160 finishes the top activity in ActivityStack;
 * any other message is ignored.
 */
package cn.elrazo.ipartner.ui;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * 自定义TitleBar按钮的处理器
 */

class RetrievePwdHandler extends Handler {

	final RetrievePwdActivity activity;

	RetrievePwdHandler(RetrievePwdActivity activity) {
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
