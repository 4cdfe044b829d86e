/*
 * Applies the area chosen from PosAddressInfoActivity's areas list to the row that pickingCity
 * selects, then closes the dialog.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import android.content.DialogInterface;

import cn.elrazo.ipartner.bean.response.AreaBean;

/**
 * The choice of a shop row's province or city: its name into the text, its code into the tag. A new
 * province clears the row's city, which belonged to the old one.
 */
class ShopAreaSelectListener implements DialogInterface.OnClickListener {
	final PosAddressInfoActivity activity;

	ShopAreaSelectListener(PosAddressInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes areas, so the dialog's names must come from that same list in the same
		// order.
		AreaBean area = activity.areas.get(which);
		if (activity.pickingCity) {
			activity.pickedCityTv.setText(area.getPro_name());
			activity.pickedCityTv.setTag(area.getPriority_num());
		} else if (!area.getPriority_num().equals(activity.pickedProvTv.getTag())) {
			activity.pickedProvTv.setText(area.getPro_name());
			activity.pickedProvTv.setTag(area.getPriority_num());
			activity.pickedCityTv.setText("");
			activity.pickedCityTv.setTag(null);
		}
		dialog.dismiss();
	}
}
