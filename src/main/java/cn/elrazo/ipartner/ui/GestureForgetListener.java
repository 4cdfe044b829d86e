/*
 * Click handler for a forgotten gesture: it blanks the stored gesture password, which makes
 * SplashHandler skip gesture unlock later, then sends the user to login.
 */
package cn.elrazo.ipartner.ui;

import android.view.View;

import cn.elrazo.ipartner.util.PrefsHelper;

class GestureForgetListener implements View.OnClickListener {

	final GestureActivity activity;

	GestureForgetListener(GestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PrefsHelper.setGesturePwd(activity, "");
		activity.gotoLogin();
	}
}
