/*
 * Applies a bank picker choice: the tapped index reads the name from bankNames and the bank number
 * from bankList, whose positions match, then closes the dialog.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.DialogInterface;

class BankPickerListener implements DialogInterface.OnClickListener {
	final BankInfoActivity activity;

	BankPickerListener(BankInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.bankNameView.setText(activity.bankNames[which]);
		activity.bankId = activity.bankList.getListMap().get(which).getLinkBankNum();
		dialog.dismiss();
	}
}
