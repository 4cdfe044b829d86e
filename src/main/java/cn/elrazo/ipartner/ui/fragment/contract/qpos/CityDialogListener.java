/*
 * Handles a pick in QposBasicInfoActivity's city dialog and writes straight into that activity's
 * fields. Only a code that differs from cityCode updates the shown name, qposInfo and cityCode;
 * the dialog is dismissed either way.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.DialogInterface;

class CityDialogListener implements DialogInterface.OnClickListener {

    final QposBasicInfoActivity activity;

    CityDialogListener(QposBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newCity = activity.cityList.get(which).getPriority_num();
        if (!newCity.equals(activity.cityCode)) {
            activity.cityTv.setText(activity.cityList.get(which).getPro_name());
            activity.qposInfo.setManaCity(activity.cityList.get(which).getPriority_num());
            activity.cityCode = newCity;

            // A new city drops the county choice, so the county has to be picked again.
            activity.countyTv.setText(""); //清除地区数据
            activity.countyCode = null;
        }
        dialog.dismiss();
    }
}
