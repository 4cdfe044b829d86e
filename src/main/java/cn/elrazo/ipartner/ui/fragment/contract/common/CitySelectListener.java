/*
 * Handles a pick in the city dialog: it updates the city label, the QPOS bank city and the stored
 * city code, then closes the dialog.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.DialogInterface;

class CitySelectListener implements DialogInterface.OnClickListener {
    final SignBankAccountActivity activity;

    CitySelectListener(SignBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String priority_num = activity.cityList.get(which).getPriority_num();
        // Picking the city already chosen changes nothing; a new city clears the district label
        // and code, since the old district belonged to the previous city.
        if (!priority_num.equals(activity.cityCode)) {
            activity.cityTv.setText(activity.cityList.get(which).getPro_name());
            // Only the QPOS record keeps the bank's area.
            if ("QPOS".equals(activity.signType))
                activity.qposInfo.setOpenBankCity(activity.cityList.get(which).getPriority_num());
            activity.cityCode = priority_num;
            activity.districtTv.setText("");
            activity.districtCode = null;
        }
        // The dialog closes whether or not the pick changed anything.
        dialog.dismiss();
    }
}
