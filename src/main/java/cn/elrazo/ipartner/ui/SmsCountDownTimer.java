/*
 * Counts down the resend delay on RetrievePwdActivity's send-code button. Each tick shows the
 * remaining seconds on a gray, disabled button, and onFinish restores the label, the blue
 * background and the enabled state.
 */
package cn.elrazo.ipartner.ui;

import android.os.CountDownTimer;

import cn.elrazo.ipartner.R;

/**
 * 验证码控制计时器
 */

class SmsCountDownTimer extends CountDownTimer {

	final RetrievePwdActivity activity;

	SmsCountDownTimer(RetrievePwdActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendSmsButton.setText("发送");
		activity.sendSmsButton.setBackgroundColor(activity.getResources()
				.getColor(R.color.blue_light));
		activity.sendSmsButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// A remaining time of 60000 to 119999 ms shows 60; below that the whole seconds are shown,
		// so 45300 ms gives 45.
		if (millisUntilFinished / 1000 / 60 == 1) {
			activity.timeLeft = 60;
		} else {
			activity.timeLeft = (millisUntilFinished / 1000) % 60;
		}
		activity.sendSmsButton.setText(activity.timeLeft + "");
		activity.sendSmsButton.setBackgroundColor(activity.getResources()
				.getColor(R.color.gray_bg));
		activity.sendSmsButton.setEnabled(false);
	}
}
