package cn.elrazo.ipartner.ui;

import android.os.Handler;
import android.os.Message;

class RegisterResultHandler extends Handler {

	final RegisterResultActivity activity;

	RegisterResultHandler(RegisterResultActivity activity2) {
		activity = activity2;
	}

	@Override
	public void handleMessage(Message m) {
	}
}
