package cn.elrazo.ipartner.ui;

import android.view.View;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.LoginInfo;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.widget.PasswordInputListener;

class GestureVerifyListener implements PasswordInputListener {

	final GestureActivity activity;

	GestureVerifyListener(GestureActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onPasswordResult(boolean correct, String password) {
		if (correct) {
			activity.hintView.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.hintView.setVisibility(View.VISIBLE);
			activity.hintView.setText("密码正确！");
			PrefsHelper.setNotifyValue(activity, 4);

			activity.gestureState = new GestureLoginCallback(activity,
					activity, LoginInfo.class, "Login");
			activity.loginService.login("", "", PrefsHelper.getString(activity,"userId",""), activity.gestureState);
		} else {
			activity.hintView.setTextColor(activity.getResources().getColor(
					R.color.red));
			activity.hintView.setVisibility(View.VISIBLE);
			if (activity.failCount == 1) {
				activity.hintView.setText("手势密码错误，请重新登录");
				PrefsHelper.setGesturePwd(activity, "");
				PrefsHelper.setNotifyValue(activity, 4);
				activity.gotoLogin();
			} else {
				activity.failCount--;
				activity.hintView
						.setText("密码错误，您还可以输入" + activity.failCount + "次");
				activity.hintView.startAnimation(activity.shakeAnimation);
				PrefsHelper.setNotifyValue(activity, activity.failCount);
			}
		}
	}
}
