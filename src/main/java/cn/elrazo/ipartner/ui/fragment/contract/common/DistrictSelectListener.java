/*
 * Handles a pick in the district dialog: it updates the district label, the QPOS bank district and
 * the stored district code, then closes the dialog.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.DialogInterface;

class DistrictSelectListener implements DialogInterface.OnClickListener {
    final SignBankAccountActivity activity;

    DistrictSelectListener(SignBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String priority_num = activity.districtList.get(which).getPriority_num();
        // Re-picking the current district is ignored; districtCode is null after a new province or
        // city, so any pick then counts as a change.
        if (!priority_num.equals(activity.districtCode)) {
            activity.districtTv.setText(activity.districtList.get(which).getPro_name());
            // Only the QPOS record keeps the bank's area.
            if ("QPOS".equals(activity.signType))
                activity.qposInfo.setOpenBankDistrict(activity.districtList.get(which).getPriority_num());
            activity.districtCode = priority_num;
        }
        dialog.dismiss();
    }
}
