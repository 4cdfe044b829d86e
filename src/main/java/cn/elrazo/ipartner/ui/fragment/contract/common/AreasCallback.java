/*
 * Serves the area-list request of the bank-account screen. A loading progress appears when the
 * request starts and is hidden in each of the three result callbacks. A successful response is
 * cast to AreasBeanInfo and handed back to the activity, and a business failure shows the server's
 * message in a short toast.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.AreasBeanInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

import java.lang.reflect.Type;

class AreasCallback extends JsonResponseCallback {
    final SignBankAccountActivity activity;

    public AreasCallback(SignBankAccountActivity activity, Context context, Type type, String activityTag) {
        super(context, type, activityTag);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {
        activity.dismissProgress();
    }

    @Override
    public void onBusinessSuccess(BaseResponse baseResponse) {
        activity.dismissProgress();
        // The cast holds only if the Type given to the constructor makes the base class build an
        // AreasBeanInfo; any other response class throws ClassCastException here.
        AreasBeanInfo areasBeanInfo = (AreasBeanInfo) baseResponse;
        activity.handleAreasResult(areasBeanInfo);
    }

    @Override
    public void onBusinessFailure(BaseResponse baseResponse) {
        activity.dismissProgress();
        ToastUtil.showShortToast(activity, baseResponse.getRspMsg());
    }

    @Override
    public void onStart() {
        activity.showProgress("正在加载...");
    }
}
