/*
 * Writes one choice from a PosMercInfoActivity list dialog into the activity's shared fields and
 * then closes the dialog.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import android.content.DialogInterface;

/**
 * The choice from one of PosMercInfoActivity's lists: its name goes into the row, its code into the
 * draft. `which` indexes both the names and the list of the request tag.
 */
class PosMercSelectListener implements DialogInterface.OnClickListener {
	final PosMercInfoActivity activity;
	private final String requestTag;

	PosMercSelectListener(PosMercInfoActivity activity, String requestTag) {
		this.activity = activity;
		this.requestTag = requestTag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// "companyList" and "yearsList" are matched by name. Any other tag falls through to the
		// business-area list.
		if ("companyList".equals(requestTag)) {
			activity.comTypeTv.setText(activity.companyTypeNames[which]);
			// Each branch reads the names array and the bean list at the same index, so both must
			// share order and length. For example, which=2 takes the third name and the third
			// bean's code.
			activity.mercPosInfo.setComType(activity.companyTypes.get(which).getMercCode());
		} else if ("yearsList".equals(requestTag)) {
			activity.runYearTv.setText(activity.brandYearNames[which]);
			activity.mercPosInfo.setRunYear(activity.brandYears.get(which).getBdkCode());
		} else {
			activity.busiAreaTv.setText(activity.mercFieldNames[which]);
			activity.mercPosInfo.setBusiArea(activity.mercFields.get(which).getMaCode());
		}
		dialog.dismiss();
	}
}
