/*
 * Reports a partner-info request to IpartnerInfoActivity. onStart shows a loading dialog, and
 * onRequestFinished and both business outcomes dismiss it. Success hands the response to showInfo,
 * and failure toasts rspMsg.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class IpartnerInfoCallback extends JsonResponseCallback {

    final IpartnerInfoActivity activity;

    public IpartnerInfoCallback(IpartnerInfoActivity activity, Context c,
            Class responseClass, String type) {
        super(c, responseClass, type);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {
        activity.dismissProgress();
    }

    @Override
    public void onBusinessSuccess(BaseResponse response) {
        activity.dismissProgress();
        // The response is passed uncast, so the activity decides which type it reads.
        activity.showInfo(response);
    }

    @Override
    public void onBusinessFailure(BaseResponse response) {
        activity.dismissProgress();
        ToastUtil.showShortToast(activity, response.getRspMsg());
    }

    @Override
    public void onStart() {
        activity.showProgress("正在加载...");
    }
}
