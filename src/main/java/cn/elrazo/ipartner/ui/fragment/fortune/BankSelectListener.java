/*
 * Applies a bank chosen from the dialog. The index which reads bankNames for the shown text and
 * bankInfo's list for linkBankNum, so both must keep the order BankListCallback built.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.DialogInterface;

class BankSelectListener implements DialogInterface.OnClickListener{

    final BankAuthActivity activity;

    BankSelectListener(BankAuthActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.bankNameView.setText(activity.bankNames[which]);
        activity.bankCode = activity.bankInfo.getListMap().get(which).getLinkBankNum();
        dialog.dismiss();
    }
}
