/*
 * Handles a pick in QposBasicInfoActivity's county dialog. A code that differs from countyCode is
 * shown by name and stored in both qposInfo and countyCode, while picking the current county
 * changes nothing; the dialog is dismissed in every case.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.DialogInterface;

class CountyDialogListener implements DialogInterface.OnClickListener {

    final QposBasicInfoActivity activity;

    CountyDialogListener(QposBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newCounty = activity.countyList.get(which).getPriority_num();
        if (!newCounty.equals(activity.countyCode)) {
            activity.countyTv.setText(activity.countyList.get(which).getPro_name());
            activity.qposInfo.setManaCounty(activity.countyList.get(which).getPriority_num());
            activity.countyCode = newCounty;
        }
        dialog.dismiss();
    }
}
