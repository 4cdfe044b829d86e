/*
 * Title-bar message handler for WebViewActivity: a message whose what is 160 closes the top
 * activity in ActivityStack, and others are ignored.
 */
package cn.elrazo.ipartner.ui;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * 自定义标题栏按钮的处理器
 */

class WebViewHandler extends Handler {

	final WebViewActivity activity;

	WebViewHandler(WebViewActivity activity) {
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
