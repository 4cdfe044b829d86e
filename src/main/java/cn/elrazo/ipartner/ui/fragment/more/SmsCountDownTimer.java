/*
 * Counts down on the send button after an SMS code request. Each tick shows the seconds left and
 * greys out and disables the button. onFinish restores the text, the blue color and the enabled
 * state.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.os.CountDownTimer;

import cn.elrazo.ipartner.R;

/**
 * @Description: 短信计时器
 */

class SmsCountDownTimer extends CountDownTimer {

    final AlterBankInfoActivity activity;

    SmsCountDownTimer(AlterBankInfoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendButton.setText("发送");
        activity.sendButton.setBackgroundColor(activity.getResources().getColor(R.color.blue_light));
        activity.sendButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // When the whole minutes left equal 1, the button shows 60. For example, 75000 ms gives 75
        // / 60 = 1, so 60 is shown, while 42000 ms gives 42 % 60 = 42.
        if (millisUntilFinished / 1000 / 60 == 1) {
            activity.smsSecondsLeft = 60;
        } else {
            activity.smsSecondsLeft = millisUntilFinished / 1000 % 60;
        }
        activity.sendButton.setText(activity.smsSecondsLeft + "");
        activity.sendButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_bg));
        activity.sendButton.setEnabled(false);
    }
}
