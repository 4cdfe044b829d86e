/*
 * Applies a province choice. A different province stores its priority number and shows its name,
 * then clears both city and district views and values, since they belong to the old province;
 * re-picking the stored province changes nothing.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.DialogInterface;

class ContactProvinceListener implements DialogInterface.OnClickListener {
	final ContactInfoActivity activity;

	ContactProvinceListener(ContactInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String priorityNum = activity.provinces.get(which).getPriority_num();
		if (!priorityNum.equals(activity.province)) {
			activity.provinceView.setText(activity.provinces.get(which).getPro_name());
			activity.province = priorityNum;
			activity.cityView.setText("");
			activity.districtView.setText("");

			activity.city = null;
			activity.district = null;
		}
		dialog.dismiss();
	}
}
