package cn.elrazo.ipartner.ui.fragment.contract.pos;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * Handles only message 160, which finishes ActivityStack's top activity. Other codes are ignored.
 */
class PosAddressHandler extends Handler {
	final PosAddressInfoActivity activity;

	PosAddressHandler(PosAddressInfoActivity activity) {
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
