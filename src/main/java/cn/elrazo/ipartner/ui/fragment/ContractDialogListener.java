/*
 * Dialog button listener tied to a HomeContractFragment; each click just dismisses the dialog, and
 * the fragment field is not used.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.DialogInterface;

class ContractDialogListener implements DialogInterface.OnClickListener {

        final HomeContractFragment fragment;

        ContractDialogListener(HomeContractFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

        }
    }
