/*
 * Confirm handler for the reset-done dialog: it closes the top activity in ActivityStack, then
 * dismisses the dialog itself.
 */
package cn.elrazo.ipartner.ui;

import android.content.DialogInterface;

import cn.elrazo.ipartner.manager.ActivityStack;

class ResetPwdDialogListener implements DialogInterface.OnClickListener {

	final ResetPwdCallback callback;

	ResetPwdDialogListener(ResetPwdCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityStack.getInstance().finishTopActivity();
		dialog.dismiss();
	}
}
