/*
 * Applies a city choice: picking a different city stores its priority number, shows its name and
 * clears the district, which belongs to the old city; re-picking the stored city changes nothing.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.DialogInterface;

class ContactCityListener implements DialogInterface.OnClickListener {
	final ContactInfoActivity activity;

	ContactCityListener(ContactInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String priorityNum = activity.cities.get(which).getPriority_num();
		if (!priorityNum.equals(activity.city)) {
			activity.cityView.setText(activity.cities.get(which).getPro_name());
			activity.city = priorityNum;
			activity.districtView.setText("");
			activity.district = null;
		}
		dialog.dismiss();
	}
}
