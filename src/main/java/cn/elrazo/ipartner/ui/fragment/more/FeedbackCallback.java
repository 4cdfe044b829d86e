/*
 * Submits feedback for FeedbackActivity. onStart shows a submitting progress, each end hook hides
 * it, and failure shows rspMsg as a toast. Success opens a dialog that can't be cancelled by back
 * or by an outside touch.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.Context;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.CustomDialog;

class FeedbackCallback extends JsonResponseCallback {

    final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity, Context context, Class<? extends BaseResponse> clazz, String action) {
        super(context, clazz, action);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {

        activity.dismissProgress();
    }

    @Override
    public void onBusinessSuccess(BaseResponse rsp) {

        activity.dismissProgress();

        // 显示提交成功
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitleWithIcon("意见反馈成功！", R.drawable.icon_correct);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // This button is the only way out of the dialog. Its FeedbackSuccessListener dismisses the
        // dialog and finishes the activity on top of ActivityStack.
        dialog.setConfirmButton("确认", new FeedbackSuccessListener(this));
        dialog.show();
    }

    @Override
    public void onBusinessFailure(BaseResponse rsp) {

        activity.dismissProgress();
        ToastUtil.showShortToast(activity, rsp.getRspMsg());
    }

    @Override
    public void onStart() {
        // onStart does not call super.onStart; it only shows the progress.
        activity.showProgress("正在提交...");
    }
}
