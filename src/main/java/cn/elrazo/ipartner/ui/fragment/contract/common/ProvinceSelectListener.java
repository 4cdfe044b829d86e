/*
 * Handles a pick in the province dialog. A new province updates the label, the QPOS bank province
 * and the stored code. It then resets the city and district below it, and the dialog is closed in
 * every case.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.DialogInterface;

class ProvinceSelectListener implements DialogInterface.OnClickListener {
    final SignBankAccountActivity activity;

    ProvinceSelectListener(SignBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String priority_num = activity.provList.get(which).getPriority_num();
        // Re-picking the current province leaves the lower levels untouched.
        if (!priority_num.equals(activity.provCode)) {
            activity.provTv.setText(activity.provList.get(which).getPro_name());
            // Only the QPOS record keeps the bank's area; the POS record has no field for it.
            if ("QPOS".equals(activity.signType))
                activity.qposInfo.setOpenBankProvince(activity.provList.get(which).getPriority_num());
            activity.provCode = priority_num;
            // A new province invalidates both lower levels, so their labels and codes are cleared
            // and the user must pick them again.
            activity.cityTv.setText("");
            activity.districtTv.setText("");
            activity.cityCode = null;
            activity.districtCode = null;
        }
        dialog.dismiss();
    }
}
