/*
 * Counts down the SMS resend wait on the register screen. Each tick writes the seconds left onto
 * the send button, grays it and disables it. On finish the button gets back the text "发送", the
 * light blue color and its enabled state.
 */
package cn.elrazo.ipartner.ui;

import android.os.CountDownTimer;

import cn.elrazo.ipartner.R;

class RegisterCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    RegisterCountDownTimer(RegisterActivity registerActivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity = registerActivity;
    }

    @Override
    public void onFinish()
    {
        activity.sendSmsButton.setText("发送");
        activity.sendSmsButton.setBackgroundColor(activity.getResources().getColor(R.color.blue_light));
        activity.sendSmsButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // While a full minute is still left, 60 is shown. For example, 75000 ms gives 75/60 = 1,
        // so 60, while 45000 ms gives 45 % 60 = 45.
        if(1L == millisUntilFinished / 1000L / 60L)
        {
            activity.timeLeft = 60L;
        } else
        {
            activity.timeLeft = millisUntilFinished / 1000L % 60L;
        }
        activity.sendSmsButton.setText(String.valueOf(activity.timeLeft));
        activity.sendSmsButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_bg));
        activity.sendSmsButton.setEnabled(false);
    }
}
