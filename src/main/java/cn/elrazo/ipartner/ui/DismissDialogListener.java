/*
 * Dialog button handler used by GestureActivity that only dismisses the clicked dialog and leaves
 * the activity open.
 */
package cn.elrazo.ipartner.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final GestureActivity activity;

	DismissDialogListener(GestureActivity gestureActivity) {
		activity = gestureActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
