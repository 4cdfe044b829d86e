/*
 * Counts down on PaySmsActivity's SMS button between sends, storing the seconds left on the
 * activity.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.CountDownTimer;

import cn.elrazo.ipartner.R;

/**
 * Locks the resend button while counting down and re-enables it on finish. smsWaitSeconds holds whole
 * seconds.
 */
class PaySmsCountDownTimer extends CountDownTimer {
	final PaySmsActivity activity;

	PaySmsCountDownTimer(PaySmsActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.smsCodeBtn.setText("发送");
		activity.smsCodeBtn.setBackgroundColor(activity.getResources().getColor(R.color.blue_light));
		activity.smsCodeBtn.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,400 ms left gives 59. The value is stored on the
		// activity as well as shown.
		activity.smsWaitSeconds = millisUntilFinished / 1000;
		activity.smsCodeBtn.setText(activity.smsWaitSeconds + "");
		activity.smsCodeBtn.setBackgroundColor(activity.getResources().getColor(R.color.gray_bg));
		// The grey style and the disabled state are applied again on every tick, so the button
		// stays locked until onFinish.
		activity.smsCodeBtn.setEnabled(false);
	}
}
