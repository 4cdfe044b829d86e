package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.DialogInterface;

import cn.elrazo.ipartner.bean.response.QPOSProductTariffInfoBean;

class QposFeeClickListener
		implements android.content.DialogInterface.OnClickListener
{

	final QposTariffInfoActivity activity;

	QposFeeClickListener(QposTariffInfoActivity qpostariffinfoactivity)
	{
		super();
		activity = qpostariffinfoactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		// tariffNames and tariffList must run in parallel, because position i supplies the shown
		// rate, the max fee and the fee code.
		activity.tradeRateText.setText(activity.tariffNames[i]);
		activity.maxFeeText.setText(((QPOSProductTariffInfoBean)activity.tariffList.get(i)).getMaxFee());
		activity.tariffCode = ((QPOSProductTariffInfoBean)activity.tariffList.get(i)).getFeeCode();
		dialoginterface.dismiss();
	}
}
