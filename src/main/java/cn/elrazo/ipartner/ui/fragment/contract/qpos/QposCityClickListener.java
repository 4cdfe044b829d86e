package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.DialogInterface;

class QposCityClickListener
		implements android.content.DialogInterface.OnClickListener
{

	final QposTariffInfoActivity activity;

	QposCityClickListener(QposTariffInfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String id = activity.secProducts.get(which).getId();
		// A different second-level choice clears only the third level. Position which indexes both
		// secProducts and secNames.
		if (!id.equals(activity.secProdCode))
		{
			activity.secProdCode = id;
			activity.secProdText.setText(activity.secNames[which]);
			activity.thirdProdText.setText("");
			activity.thirdProdCode = null;
		}
		dialog.dismiss();
	}
}
