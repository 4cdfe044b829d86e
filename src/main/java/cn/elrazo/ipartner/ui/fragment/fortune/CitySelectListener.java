/*
 * Stores the city picked from the dialog in EditTakeGoodsAddressActivity. A changed city clears
 * the chosen district text and id.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.DialogInterface;

class CitySelectListener implements DialogInterface.OnClickListener {

	final EditTakeGoodsAddressActivity activity;

	CitySelectListener(EditTakeGoodsAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// equals is called on selectId, so a null priority number throws, while a null cityId
		// simply counts as a change.
		String selectId = activity.cities.get(which).getPriority_num();

		// 判断选择之前与选择之后选项是否一致
		if (!selectId.equals(activity.cityId)) { // 如果不等，那么设置、赋值
			activity.cityTv.setText(activity.cities.get(which).getPro_name());

			// 城市改变后清空已选的区县
			activity.cityId = selectId;
			activity.countryTv.setText("");
			activity.countryId = null;
		}
		dialog.dismiss();
	}
}
