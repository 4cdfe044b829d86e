/*
 * Message handler for RegisterResultActivity whose handleMessage does nothing, so every message it
 * receives is dropped.
 */
package cn.elrazo.ipartner.ui;

import android.os.Handler;
import android.os.Message;

class RegisterResultHandler extends Handler {

	final RegisterResultActivity activity;

	RegisterResultHandler(RegisterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
