/*
 * Serves two requests of the attachment screen, told apart by the tag given at construction. The
 * signing request stores the merchant number on success and starts MercNumSubmitThread. The
 * picture sync, tagged synpic, reports its outcome to the activity through notifyStatus as SUCCESS
 * or FAILED. Progress is non-cancellable and shown at start.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.MercNumInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class SignAttachmentCallback extends JsonResponseCallback {
    final SignAttachmentActivity activity;
    /**
     * The tag is kept because every callback branches on whether this is the synpic request.
     */
    private String requestTag;

    public SignAttachmentCallback(SignAttachmentActivity activity, Context context, Class cls, String callBackTag) {
        super(context, cls, callBackTag);
        this.activity = activity;
        requestTag = callBackTag;
    }

    @Override
    public void onRequestFinished() {
        activity.dismissProgress();
        // For the sync a finish without a business result counts as FAILED; for signing the user
        // only sees an error toast.
        if ("synpic".equals(requestTag)) {
            activity.notifyStatus("FAILED");
        } else {
            ToastUtil.showShortToast(activity, "签约出现错误");
        }
    }

    @Override
    public void onBusinessSuccess(BaseResponse baseResponse) {
        // dismissProgress is not called on success, so on the signing path the progress stays up
        // while MercNumSubmitThread runs.
        if ("synpic".equals(requestTag)) {
            activity.notifyStatus("SUCCESS");
        } else {
            MercNumInfo mercNumInfo = (MercNumInfo) baseResponse;
            // mercNum must be set before the thread starts, since the thread passes it to
            // syncPictures.
            activity.mercNum = mercNumInfo.getMerchantnum();
            // Cleanup and the follow-up sync run on a separate thread, which reads the merchant
            // number from mercNum.
            new MercNumSubmitThread(this).start();
        }
    }

    @Override
    public void onBusinessFailure(BaseResponse baseResponse) {
        activity.dismissProgress();
        ToastUtil.showShortToast(activity, baseResponse.getRspMsg());
        // A failed sync also shows the server message first; a failed signing request only shows
        // the message.
        if ("synpic".equals(requestTag)) {
            activity.notifyStatus("FAILED");
        }
    }

    @Override
    public void onStart() {
        activity.setProgressCancelable(false);
        activity.showProgress("请稍后...");
    }
}
