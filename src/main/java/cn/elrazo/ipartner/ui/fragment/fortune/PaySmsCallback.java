/*
 * Reports PaySmsActivity's requests. Success forwards tag and response to onResponse without
 * dismissing the dialog here, leaving that to onRequestFinished or the activity.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

/**
 * tag is the request tag ("prepay", "sms" or "pay"), handed back to onResponse so the activity
 * can tell the answers apart.
 */
class PaySmsCallback extends JsonResponseCallback {
	final PaySmsActivity activity;
	private String tag;

	public PaySmsCallback(PaySmsActivity activity, Context context, Class response, String tag) {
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
		activity.onResponse(tag, response);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}

	@Override
	public void onStart() {
		// Only "sms" gets its own wait text; "prepay", "pay" and any other tag show the generic
		// one.
		if ("sms".equals(tag)) {
			activity.showProgress("正在发送验证码...");
		} else {
			activity.showProgress("请稍候...");
		}
	}
}
