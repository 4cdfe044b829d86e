/*
 * Stores the province picked from the dialog. A changed province clears both the city and district
 * texts and ids, because those choices belonged to the previous province.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.DialogInterface;

class ProvinceSelectListener implements DialogInterface.OnClickListener {

	final EditTakeGoodsAddressActivity activity;

	ProvinceSelectListener(EditTakeGoodsAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Choosing the province already stored skips the reset, so the existing city and district
		// survive.
		String selectId = activity.provinces.get(which).getPriority_num();

		// 判断选择之前与选择之后选项是否一致
		if (!selectId.equals(activity.provId)) {
			activity.provTv.setText(activity.provinces.get(which).getPro_name());

			// 省份改变后清空已选的城市和区县
			activity.provId = selectId;
			activity.cityTv.setText("");
			activity.countryTv.setText("");
			activity.cityId = null;
			activity.countryId = null;
		}
		dialog.dismiss();
	}
}
