/*
 * Confirm-button listener for HomeMoreFragment's message dialog; a click only dismisses the
 * dialog, which showMessage can reuse later.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.DialogInterface;

class MoreDialogDismissListener implements DialogInterface.OnClickListener {

        final HomeMoreFragment fragment;

        MoreDialogDismissListener(HomeMoreFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
