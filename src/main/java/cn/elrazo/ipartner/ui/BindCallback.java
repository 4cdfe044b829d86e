/*
 * Relays the progress of a terminal-binding request to BindTerminalActivity. onStart shows a
 * blocking progress message, and every ending hook hides it again before reacting. On business
 * success the activity shows its bind-success state; on business failure the server's response
 * message is shown as a short toast.
 */
package cn.elrazo.ipartner.ui;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

/**
 * 绑定终端的回调
 */

class BindCallback extends JsonResponseCallback {

	final BindTerminalActivity activity;

	public BindCallback(BindTerminalActivity activity, Context context,
			@SuppressWarnings("rawtypes") Class clazz, String reqTag) {
		super(context, clazz, reqTag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
		activity.dismissProgress();
		activity.showBindSuccess();
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}

	@Override
	public void onStart() {
		activity.showProgress("正在绑定，请稍后...");
	}
}
