package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

/**
 * tag is passed back to onResponse so the activity can route the response. Progress appears on
 * start and closes on every outcome.
 */
class ConfirmOrderCallback extends JsonResponseCallback {
	final ConfirmOrderActivity activity;
	private String tag;

	public ConfirmOrderCallback(ConfirmOrderActivity activity, Context context, Class response, String tag) {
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
		activity.onResponse(tag, response);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress("请稍候...");
	}
}
