/*
 * Checks a drawn gesture on GestureActivity and keeps the remaining-tries count both in the
 * activity and in preferences. A correct pattern resets the count to 4 and starts a login request
 * with the stored userId. A wrong one lowers the count, and on the last try the stored pattern is
 * wiped and the user is sent to login.
 */
package cn.elrazo.ipartner.ui;

import android.view.View;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.LoginInfo;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.widget.PasswordInputListener;

class GestureVerifyListener implements PasswordInputListener {

	final GestureActivity activity;

	GestureVerifyListener(GestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPasswordResult(boolean correct, String password) {
		if (correct) {
			activity.hintView.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.hintView.setVisibility(View.VISIBLE);
			activity.hintView.setText("密码正确！");
			PrefsHelper.setGestureTriesLeft(activity, 4);

			activity.loginCallback = new GestureLoginCallback(activity,
					activity, LoginInfo.class, "Login");
			activity.loginService.login("", "", PrefsHelper.getString(activity,"userId",""), activity.loginCallback);
		} else {
			activity.hintView.setTextColor(activity.getResources().getColor(
					R.color.red));
			activity.hintView.setVisibility(View.VISIBLE);
			// Example: with attemptsLeft at 3, a miss leaves 2 and shows that number; at 1, a miss
			// ends gesture login entirely.
			if (activity.attemptsLeft == 1) {
				activity.hintView.setText("手势密码错误，请重新登录");
				PrefsHelper.setGesturePwd(activity, "");
				PrefsHelper.setGestureTriesLeft(activity, 4);
				activity.gotoLogin();
			} else {
				activity.attemptsLeft--;
				activity.hintView
						.setText("密码错误，您还可以输入" + activity.attemptsLeft + "次");
				activity.hintView.startAnimation(activity.shakeAnimation);
				PrefsHelper.setGestureTriesLeft(activity, activity.attemptsLeft);
			}
		}
	}
}
