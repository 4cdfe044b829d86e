/*
 * Dialog button handler for BindTerminalActivity that dismisses the clicked dialog and then closes
 * whichever activity is on top of ActivityStack.
 */
package cn.elrazo.ipartner.ui;

import android.content.DialogInterface;

import cn.elrazo.ipartner.manager.ActivityStack;

class BindTerminalDialogListener implements DialogInterface.OnClickListener {

	final BindTerminalActivity activity;

	BindTerminalDialogListener(BindTerminalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityStack.getInstance().finishTopActivity();
	}
}
