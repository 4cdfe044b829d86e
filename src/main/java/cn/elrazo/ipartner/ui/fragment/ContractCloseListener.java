/*
 * Dialog button listener holding a HomeContractFragment; a click only closes the dialog, and the
 * fragment reference goes unused in onClick.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.DialogInterface;

class ContractCloseListener implements DialogInterface.OnClickListener {

        final HomeContractFragment fragment;

        ContractCloseListener(HomeContractFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
