/*
 * Applies a bank chosen in the picker. The index which is used both for bankNames, which gives the
 * shown text, and for banksBean's listMap, which gives bankId, so the two must stay in the same
 * order. The dialog is then dismissed.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.DialogInterface;

/**
 * @Description: 选择银行监听器
 */
class BankSelectListener implements DialogInterface.OnClickListener {

    final AlterBankInfoActivity activity;

    BankSelectListener(AlterBankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.bankNameTv.setText(activity.bankNames[which]);
        activity.bankId = activity.banksBean.getListMap().get(which).getLinkBankNum();
        dialog.dismiss();
    }
}
