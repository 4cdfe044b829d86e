/*
 * Drives a registration-page request. onStart shows progress and every outcome dismisses it.
 * Success passes the response and tag to onResult; failure toasts the server message.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

/**
 * tag is the request tag, used to pick the progress text and handed to onResult.
 */
class RegisterLowLevelCallback extends JsonResponseCallback {
	final RegisterLowLevelActivity activity;
	private String tag;

	public RegisterLowLevelCallback(RegisterLowLevelActivity activity, Context context, Class response, String tag) {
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
		activity.dismissProgress();
		activity.onResult(response, tag);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}
	
	@Override
	public void onStart() {
		// equals is called on the literal, so a null tag is safe and takes the generic text. Only
		// the exact tag "sms" gets the verification-code text.
		if ("sms".equals(tag)) {
			activity.showProgress("正在发送验证码...");
		} else {
			activity.showProgress("请稍候...");
		}
	}
}
