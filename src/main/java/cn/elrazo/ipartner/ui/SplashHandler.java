/*
 * Chooses the first screen after the splash when a message arrives, without reading the message's
 * contents. A first launch enables gesture unlock and opens WelcomeActivity. Later launches open
 * GestureActivity only when gesture unlock is allowed and a pattern is stored, and otherwise open
 * LoginActivity with a fade animation.
 */
package cn.elrazo.ipartner.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.util.PrefsHelper;

class SplashHandler extends Handler {

	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		//  isFirstIn，默认是true，代表第一次进入应用。
		if (PrefsHelper.getBoolean(activity, "isFirstIn", true)) {

			// Only the flag is set here, so with no pattern stored yet the next launch still goes
			// to login.
			PrefsHelper.setGestureAllowed(activity, true);
			activity.startActivity(new Intent(activity,
					WelcomeActivity.class));
		} else {
			if (PrefsHelper.isGestureAllowed(activity)
					&& !TextUtils.isEmpty(PrefsHelper
					.getGesturePwd(activity))) {
				Intent intent = new Intent();
				intent.setClass(activity, GestureActivity.class);
				activity.startActivity(intent);
			} else {
				activity.startActivityWithAnim(new Intent(activity,
								LoginActivity.class),R.anim.activity_alpha_in,
								R.anim.activity_alpha_scale_out);
			}
		}
	}
}
