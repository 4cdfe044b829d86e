package cn.elrazo.ipartner.ui.fragment.contract.pos;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * Message 160 finishes ActivityStack's top activity; 162 (the title's "下一步") acts as the page's
 * next button. Other codes are ignored.
 */
class PosMercHandler extends Handler {
	final PosMercInfoActivity activity;

	PosMercHandler(PosMercInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 160:
			ActivityStack.getInstance().finishTopActivity();
			break;
		case 162:
			activity.findViewById(R.id.next_btn).performClick();
			break;
		}
	}
}
