package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.DialogInterface;

class QposCountryClickListener
		implements android.content.DialogInterface.OnClickListener
{

	final QposTariffInfoActivity activity;

	QposCountryClickListener(QposTariffInfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String id = activity.thirdProducts.get(which).getId();
		// The third level is updated only when its id differs. Position which indexes both
		// thirdProducts and thirdNames.
		if (!id.equals(activity.thirdProdCode))
		{
			activity.thirdProdCode = id;
			activity.thirdProdText.setText(activity.thirdNames[which]);
		}
		dialog.dismiss();
	}
}
