/*
 * Handles a pick in the top-level product dialog of QposTariffInfoActivity. A new top-level choice
 * resets every dependent selection: the second and third level codes and texts, the tariff fields,
 * the max fee, the rate-type radio group and the rate text. Picking the current entry again
 * changes nothing, and the dialog closes either way.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.DialogInterface;

import cn.elrazo.ipartner.bean.response.QPOSProductBean;

class QposProvinceClickListener
		implements android.content.DialogInterface.OnClickListener
{

	final QposTariffInfoActivity activity;

	QposProvinceClickListener(QposTariffInfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Position which must be valid for both mainProducts and mainNames. The top level is compared
		// by scope id, not by id.
		QPOSProductBean product = activity.mainProducts.get(which);
		String scopeId = product.getScopeId();
		// mainProdCode starts null, which equals treats as different, so the first pick always
		// applies; a null scope id would throw here.
		if (!scopeId.equals(activity.mainProdCode))
		{
			activity.mainProdCode = scopeId;
			activity.mainProdText.setText(activity.mainNames[which]);
			activity.secProdText.setText("");
			activity.thirdProdText.setText("");
			activity.maxFeeText.setText("");
			activity.secProdCode = null;
			activity.thirdProdCode = null;
			activity.selectedTariff = null;
			activity.tariffNames = null;
			activity.tariffCode = null;
			activity.rateTypeGroup.clearCheck();
			activity.tradeRateText.setText("");
		}
		dialog.dismiss();
	}
}
