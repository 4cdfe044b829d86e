/*
 * Counts down the SMS resend wait for RegisterLowLevelActivity. Each tick stores the remaining
 * seconds in smsWaitSeconds and shows them on sendSmsBtn.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.CountDownTimer;

import cn.elrazo.ipartner.R;

/**
 * Locks the send button while counting down and re-enables it on finish. smsWaitSeconds holds whole
 * seconds.
 */
class VerifyCodeTimer extends CountDownTimer {
	final RegisterLowLevelActivity activity;

	VerifyCodeTimer(RegisterLowLevelActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendSmsBtn.setText("发送");
		activity.sendSmsBtn.setBackgroundColor(activity.getResources().getColor(R.color.blue_light));
		activity.sendSmsBtn.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		long limit = 300;
		// Integer division yields whole seconds. With 300 to 599 seconds left the quotient is 1,
		// so the value is pinned at 300; otherwise it is taken modulo 300. For example, 305000 ms
		// gives 300 and 299500 ms gives 299.
		if (millisUntilFinished / 1000 / limit == 1) {
			activity.smsWaitSeconds = 300;
		} else {
			activity.smsWaitSeconds = (millisUntilFinished / 1000) % limit;
		}
		activity.sendSmsBtn.setText(activity.smsWaitSeconds + "");
		activity.sendSmsBtn.setBackgroundColor(activity.getResources().getColor(R.color.gray_bg));
		activity.sendSmsBtn.setEnabled(false);
	}
}
