/*
 * Handles a pick in QposBasicInfoActivity's province dialog and writes straight into that
 * activity's fields. A code that differs from provCode is shown and stored in qposInfo and
 * provCode, and the city and county text and codes are cleared because both depended on the old
 * province. Re-picking the current province keeps them, and the dialog is dismissed either way.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.DialogInterface;

class ProvinceDialogListener implements DialogInterface.OnClickListener {

    final QposBasicInfoActivity activity;

    ProvinceDialogListener(QposBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newProv = activity.provList.get(which).getPriority_num();
        if (!newProv.equals(activity.provCode)) {
            //设置省份
            activity.provTv.setText(activity.provList.get(which).getPro_name());
            activity.qposInfo.setManaProvince(activity.provList.get(which).getPriority_num());
            activity.provCode = newProv;

            //清除城市数据
            activity.cityTv.setText("");
            activity.countyTv.setText(""); //清除地区数据

            activity.cityCode = null;
            activity.countyCode = null;

        }
        dialog.dismiss();
    }
}
