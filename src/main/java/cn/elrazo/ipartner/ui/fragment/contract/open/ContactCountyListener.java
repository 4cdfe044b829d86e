/*
 * Applies a district choice by storing the chosen entry's priority number and showing its name;
 * choosing the district already stored leaves the view as it is. Either way the dialog closes.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.DialogInterface;

class ContactCountyListener implements DialogInterface.OnClickListener {
	final ContactInfoActivity activity;

	ContactCountyListener(ContactInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String priorityNum = activity.districts.get(which).getPriority_num();
		if (!priorityNum.equals(activity.district)) {
			activity.districtView.setText(activity.districts.get(which).getPro_name());
			activity.district = priorityNum;
		}
		dialog.dismiss();
	}
}
