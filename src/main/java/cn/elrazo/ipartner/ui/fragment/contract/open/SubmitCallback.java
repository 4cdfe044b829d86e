/*
 * Handles the partner-info submit from UploadPicActivity. onStart makes the progress dialog
 * uncancelable; on success UploadThread deletes the cached pictures off the main thread and then
 * messages the activity's handler.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class SubmitCallback extends JsonResponseCallback {
	final UploadPicActivity activity;

	public SubmitCallback(UploadPicActivity activity, Context context, Class classType,
						  String requestTag) {
		super(context, classType, requestTag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse responseInfo) {
		new UploadThread(this).start();
	}

	@Override
	public void onBusinessFailure(BaseResponse responseInfo) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, responseInfo.getRspMsg());

	}

	@Override
	public void onStart() {
		// Set before showing, so the user cannot cancel the dialog while the submit and cleanup
		// run.
		activity.setProgressCancelable(false);
		activity.showProgress("正在提交...");
	}

}
