/*
 * When the field it is attached to gains focus, copies the merchant-name text into the
 * receipt-name field of the QposBasicInfoActivity it holds; losing focus does nothing.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.view.View;

class BasicInfoFocusListener implements View.OnFocusChangeListener {

    final QposBasicInfoActivity activity;

    BasicInfoFocusListener(QposBasicInfoActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.receiptNameEt.setText(activity.mercNameEt.getText());
        }
    }
}
