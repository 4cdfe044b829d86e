/*
 * Reacts to a row picked in the bank dialog. The picked index selects an entry of the activity's
 * bankList, whose short name fills the head-bank label and whose identifier goes into the QPOS or
 * POS record, depending on signType.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.DialogInterface;

class BankSelectListener implements DialogInterface.OnClickListener {
    final SignBankAccountActivity activity;

    BankSelectListener(SignBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index, so bankList must still be the list the picker rows were built
        // from.
        activity.headBankTv.setText(activity.bankList.get(which).getBankSubName());
        if ("QPOS".equals(activity.signType)) {
            activity.qposInfo.setOpenBank(activity.bankList.get(which).getBankCode());
        } else {
            // POS stores the link bank number as its public bank name, while QPOS stores the bank
            // code.
            activity.posInfo.setPubBankName(activity.bankList.get(which).getLinkBankNum());
        }
    }
}
