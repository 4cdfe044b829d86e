/*
 * Confirm-button listener for the feedback success dialog. It dismisses the dialog and then
 * finishes whichever activity is on top of ActivityStack.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.DialogInterface;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * @Description: 提交意见反馈成功的监听器
 */
class FeedbackSuccessListener implements DialogInterface.OnClickListener {

    final FeedbackCallback callback;

    FeedbackSuccessListener(FeedbackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStack.getInstance().finishTopActivity();
    }
}
