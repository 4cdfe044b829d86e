/*
 * Click handler that tags the activity's form-id callback with the sign type and asks merchantApi
 * for a form id under merchantNetId.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.view.View;

class SignCacheClickListener implements View.OnClickListener {
    final SignCacheActivity activity;

    SignCacheClickListener(SignCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any signType other than QPOS, including null, is treated as POS; the request itself is
        // the same in both branches.
        if ("QPOS".equals(activity.signType)) {
            activity.formIdCallback.setType("QPOS");
            activity.merchantApi.requestFormId("merchantNetId", activity.formIdCallback);
        } else {
            activity.formIdCallback.setType("POS");
            activity.merchantApi.requestFormId("merchantNetId", activity.formIdCallback);
        }
    }
}
