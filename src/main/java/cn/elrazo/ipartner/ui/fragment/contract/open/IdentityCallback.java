/*
 * Handles an identity check request for IdentityInfoActivity. The request tag doubles as the
 * picture name, which is handed back with the response to onCheckResult so that method receives
 * both the result and the picture it belongs to.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

import java.lang.reflect.Type;

class IdentityCallback extends JsonResponseCallback {
	final IdentityInfoActivity activity;
	private String pictureName;

	public IdentityCallback(IdentityInfoActivity activity, Context context, Type classType,
							String requestTag) {
		super(context, classType, requestTag);
		this.pictureName = requestTag;
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse responseInfo) {
		activity.dismissProgress();
		activity.onCheckResult(responseInfo, pictureName);
	}

	@Override
	public void onBusinessFailure(BaseResponse responseInfo) {
		activity.dismissProgress();
		// Only a failure whose message is exactly "error" produces a toast; any other failure just
		// dismisses the progress dialog.
		if ("error".equals(responseInfo.getRspMsg())) {
			ToastUtil.showShortToast(activity, "身份信息校验失败");
		}

	}

	@Override
	public void onStart() {
		activity.showProgress("正在加载...");
	}

}
