package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

/**
 * Callback for QposTariffInfoActivity requests. Success passes the uncast response to
 * activity.onResponse, which decides its type. Business failure toasts the server message.
 */
class QposTariffCallback extends JsonResponseCallback {
	final QposTariffInfoActivity activity;

	public QposTariffCallback(QposTariffInfoActivity qpostariffinfoactivity, Context context, Class class1,
			String s) {
		super(context, class1, s);
		activity = qpostariffinfoactivity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse baseresponse) {
		activity.dismissProgress();
		activity.onResponse(baseresponse);
	}

	@Override
	public void onBusinessFailure(BaseResponse baseresponse) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, baseresponse.getRspMsg());
	}

	@Override
	public void onStart() {
		activity.showProgress("\u6B63\u5728\u52A0\u8F7D...");
	}
}
