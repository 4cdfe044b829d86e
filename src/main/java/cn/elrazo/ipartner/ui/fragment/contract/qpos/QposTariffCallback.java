/*
 * Bridges a tariff-info request to QposTariffInfoActivity: onStart shows a loading dialog, and
 * finish, success and failure each dismiss it. Success forwards the response to
 * activity.onResponse, and failure toasts the server message.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class QposTariffCallback extends JsonResponseCallback {
	final QposTariffInfoActivity activity;

	public QposTariffCallback(QposTariffInfoActivity activity, Context context, Class cls,
			String requestTag) {
		super(context, cls, requestTag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
		activity.dismissProgress();
		// No cast is made, so onResponse receives the BaseResponse exactly as the request produced
		// it.
		activity.onResponse(response);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}

	@Override
	public void onStart() {
		activity.showProgress("\u6B63\u5728\u52A0\u8F7D...");
	}
}
