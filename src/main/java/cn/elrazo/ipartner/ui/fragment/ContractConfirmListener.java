/*
 * Dialog button listener bound to a HomeContractFragment; confirming only dismisses the dialog and
 * starts no request or screen change.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.DialogInterface;

class ContractConfirmListener implements DialogInterface.OnClickListener {

        final HomeContractFragment fragment;

        ContractConfirmListener(HomeContractFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

        }
    }
