package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.DialogInterface;

class QposFeeClickListener
		implements android.content.DialogInterface.OnClickListener
{

	final QposTariffInfoActivity activity;

	QposFeeClickListener(QposTariffInfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// tariffNames and tariffList must run in parallel, because position which supplies the shown
		// rate, the max fee and the fee code.
		activity.tradeRateText.setText(activity.tariffNames[which]);
		activity.maxFeeText.setText(activity.tariffList.get(which).getMaxFee());
		activity.tariffCode = activity.tariffList.get(which).getFeeCode();
		dialog.dismiss();
	}
}
