/*
 * Dialog button listener holding a HomeContractFragment; its click only dismisses the dialog, and
 * the stored fragment is never read.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.DialogInterface;

class ContractCancelListener implements DialogInterface.OnClickListener {

        final HomeContractFragment fragment;

        ContractCancelListener(HomeContractFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
