package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.DialogInterface;

import cn.elrazo.ipartner.bean.response.QPOSProductBean;

class QposCountryClickListener
		implements android.content.DialogInterface.OnClickListener
{

	final QposTariffInfoActivity activity;

	QposCountryClickListener(QposTariffInfoActivity qpostariffinfoactivity)
	{
		super();
		activity = qpostariffinfoactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		String s = ((QPOSProductBean)activity.thirdProducts.get(i)).getId();
		// The third level is updated only when its id differs. Position i indexes both
		// thirdProducts and thirdNames.
		if (!s.equals(activity.thirdProdCode))
		{
			activity.thirdProdCode = s;
			activity.thirdProdText.setText(activity.thirdNames[i]);
		}
		dialoginterface.dismiss();
	}
}
