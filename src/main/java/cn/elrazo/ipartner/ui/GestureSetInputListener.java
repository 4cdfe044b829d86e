/*
 * Drives the two-step gesture setup in GestureSetActivity. The first pattern is kept in firstKey
 * and the lock view switches to confirmation. The second pattern must equal it; then the pattern,
 * the allowed flag and a fresh try count are saved and HomeActivity opens. A short first pattern
 * or a mismatching second one shows a red, shaking hint instead.
 */
package cn.elrazo.ipartner.ui;

import android.app.Activity;
import android.content.Intent;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.PasswordInputListener;

class GestureSetInputListener implements PasswordInputListener {

	final GestureSetActivity activity;

	GestureSetInputListener(GestureSetActivity activity) {
		this.activity = activity;	}

	@Override
	public void onPasswordResult(boolean correct, String password) {
		if (activity.gestureLockView.isFirstSet()) {
			// A first pattern shorter than four characters is rejected and the view stays in
			// first-entry mode; for example, length 3 fails while length 4 passes.
			if (password.length() < 4) {
				activity.hintView.setTextColor(activity.getResources()
						.getColor(R.color.red));
				activity.hintView.setText("密码长度不能小于4");
				activity.hintView.startAnimation(activity.shakeAnimation);
			} else {
				activity.firstKey = password;
				activity.gestureLockView.setFirstSet(false);
				activity.refreshHint();
				activity.gestureLockView.setKey(password);
				activity.hintView.setTextColor(activity.getResources()
						.getColor(R.color.white));
			}
		} else {
			// firstKey is not cleared on a mismatch; it is simply overwritten when the next first
			// pattern is accepted.
			if (password.equals(activity.firstKey)) {
				activity.hintView.setTextColor(activity.getResources()
						.getColor(R.color.white));
				activity.hintView.setText("");
				ToastUtil.showShortToast(activity, "设置手势密码成功");
				PrefsHelper.putBoolean(activity,
						"shared_key_gesture_allowed", true);
				PrefsHelper.putString(activity,
						"shared_key_gesture_pwd", activity.firstKey);
				// The try count starts at 4, the same value GestureVerifyListener restores after a
				// correct pattern.
				PrefsHelper.setGestureTriesLeft(activity, 4);

				 Intent intent = new Intent(activity,HomeActivity.class);
				 activity.startActivity(intent);
				 activity.setResult(Activity.RESULT_OK);
				 activity.finish();

			} else {
				activity.gestureLockView.setFirstSet(true);
				activity.refreshHint();
				activity.hintView.setTextColor(activity.getResources()
						.getColor(R.color.red));
				activity.hintView.setText("两次输入不一致，请重新输入");
				activity.hintView.startAnimation(activity.shakeAnimation);
			}
		}
	}
}
