package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class UploadPicHandler extends Handler {
	final UploadPicActivity activity;

	UploadPicHandler(UploadPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 160 closes the top activity. 161 comes from UploadThread after the files are deleted and
		// shows the success dialog. 162 validates and submits.
		switch (msg.what) {
			// title bar back
			case 160:
				ActivityStack.getInstance().finishTopActivity();
				break;
			// cached pictures deleted after a successful submit
			case 161:
				activity.dismissProgress();
				activity.showSuccessDialog();
				break;
			// title bar right button
			case 162:
				activity.submitPics();
				break;
			default:
				break;
		}
	}
}
