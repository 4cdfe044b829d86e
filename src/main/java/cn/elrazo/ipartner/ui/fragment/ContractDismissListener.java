/*
 * Dialog button listener kept with a HomeContractFragment; its only action on click is dismissing
 * the dialog that sent it.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.DialogInterface;

class ContractDismissListener implements DialogInterface.OnClickListener {

        final HomeContractFragment fragment;

        ContractDismissListener(HomeContractFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
