/*
 * Dialog button handler that only closes the dialog; onClick never uses the stored activity.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final SignCacheActivity activity;

    DismissListener(SignCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
