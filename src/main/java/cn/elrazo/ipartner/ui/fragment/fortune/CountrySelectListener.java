/*
 * Stores the district picked from the dialog in EditTakeGoodsAddressActivity. Picking the district
 * already stored leaves the text and id untouched.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.DialogInterface;

class CountrySelectListener implements DialogInterface.OnClickListener {

	final EditTakeGoodsAddressActivity activity;

	CountrySelectListener(EditTakeGoodsAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// which indexes countries, so that list must be the same one the dialog items were built
		// from.
		String selectId = activity.countries.get(which).getPriority_num();

		// 判断选择之前与选择之后选项是否一致
		if (!selectId.equals(activity.countryId)) {
			activity.countryTv.setText(activity.countries.get(which).getPro_name());

			activity.countryId = selectId;
		}
		dialog.dismiss();
	}
}
