/*
 * Confirm-button listener for the bank-change success dialog. It dismisses the dialog first, then
 * finishes whichever activity is on top of ActivityStack rather than a specific one.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.DialogInterface;

import cn.elrazo.ipartner.manager.ActivityStack;

/**
 * @Description: 修改银行卡成功的监听器
 */
class AlterBankSuccessListener implements DialogInterface.OnClickListener {

    final AlterBankCallback callback;

    AlterBankSuccessListener(AlterBankCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStack.getInstance().finishTopActivity();
    }
}
