/*
 * Dial button of IpartnerInfoActivity's call dialog.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "拨打" button of the call dialog: opens the dialer with the number chosen last.
 */
class IpartnerInfoCallListener implements DialogInterface.OnClickListener {
	final IpartnerInfoActivity activity;

	IpartnerInfoCallListener(IpartnerInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes first. ACTION_DIAL then opens the dialer with the number filled in,
		// without placing the call.
		dialog.dismiss();
		// Read at click time, because the dialog is reused for both numbers.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.selectedNumber)));
	}
}
