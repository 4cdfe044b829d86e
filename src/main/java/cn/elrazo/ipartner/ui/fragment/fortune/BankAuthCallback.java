/*
 * Reports a bank authentication request back to BankAuthActivity. It keeps its own copy of the tag
 * so onAuthResponse can tell which request answered. Request-finished and failure dismiss the
 * progress dialog, and failure also toasts the server message.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class BankAuthCallback extends JsonResponseCallback {
	final BankAuthActivity activity;
	private String tag;

	public BankAuthCallback(BankAuthActivity activity, Context context, Class response, String tag) {
		super(context, response, tag);
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
		// Progress is not dismissed here. onAuthResponse receives the response while the dialog is
		// still showing.
		activity.onAuthResponse(tag, response);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}
	
	@Override
	public void onStart() {
		// Set before showProgress, so the dialog is already non-cancelable when it appears and
		// stays so until dismissed.
		activity.setProgressCancelable(false);
		activity.showProgress("请稍候...");
	}
}
