/*
 * OK button of the payment-result dialog.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.DialogInterface;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * OK button of the payment-result dialog: opens the order detail and closes the SMS page.
 */
class PaySmsDialogListener implements DialogInterface.OnClickListener {
	final PaySmsActivity activity;

	PaySmsDialogListener(PaySmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The order detail is started before the current page finishes, so the user lands on it
		// rather than on the screen below.
		activity.jumpToOrderInfo();
		ActivityStack.getInstance().finishTopActivity();
	}
}
