package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

/**
 * tag keeps the request tag so handleResult can tell which request answered. Progress shows on
 * start and is dismissed on every outcome.
 */
class PurchaseTerminalCallback extends JsonResponseCallback {
	final PurchaseTerminalActivity activity;
	private String tag;

	public PurchaseTerminalCallback(PurchaseTerminalActivity activity, Context context, Class response, String tag) {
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
		activity.handleResult(tag, response);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		// Failures show only the server's message text.
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress("请稍候...");
	}
}
