package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.DialogInterface;

import cn.elrazo.ipartner.bean.response.QPOSProductBean;

class QposCityClickListener
		implements android.content.DialogInterface.OnClickListener
{

	final QposTariffInfoActivity activity;

	QposCityClickListener(QposTariffInfoActivity qpostariffinfoactivity)
	{
		super();
		activity = qpostariffinfoactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		String s = ((QPOSProductBean)activity.secProducts.get(i)).getId();
		// A different second-level choice clears only the third level. Position i indexes both
		// secProducts and secNames.
		if (!s.equals(activity.secProdCode))
		{
			activity.secProdCode = s;
			activity.secProdText.setText(activity.secNames[i]);
			activity.thirdProdText.setText("");
			activity.thirdProdCode = null;
		}
		dialoginterface.dismiss();
	}
}
