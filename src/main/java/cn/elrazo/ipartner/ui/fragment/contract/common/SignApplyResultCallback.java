/*
 * Reports the picture-sync request on the result screen. It shows a non-cancellable progress at
 * start. Success stores SUCCESS in synSuccess and relabels the next button to finish. A business
 * failure or the finished callback asks the user in a toast to sync again.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class SignApplyResultCallback extends JsonResponseCallback {
    final SignApplyResultActivity activity;

    public SignApplyResultCallback(SignApplyResultActivity activity, Context context, Class cls, String callBackTag) {
        super(context, cls, callBackTag);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {
        // This path shows the retry toast too, so a finish without a business result still leaves
        // synSuccess unchanged.
        activity.dismissProgress();
        ToastUtil.showShortToast(activity, "请重新同步");
    }

    @Override
    public void onBusinessSuccess(BaseResponse baseResponse) {
        activity.dismissProgress();
        // synSuccess holds the string SUCCESS after this, which the activity can test to know the
        // sync is done.
        activity.synSuccess = "SUCCESS";
        activity.nextButton.setText("完成");
    }

    @Override
    public void onBusinessFailure(BaseResponse baseResponse) {
        activity.dismissProgress();
        ToastUtil.showShortToast(activity, baseResponse.getRspMsg() + "\n请重新同步");
    }

    @Override
    public void onStart() {
        // Cancelling is turned off before the progress shows, so the user cannot back out
        // mid-request.
        activity.setProgressCancelable(false);
        activity.showProgress("请稍后...");
    }
}
