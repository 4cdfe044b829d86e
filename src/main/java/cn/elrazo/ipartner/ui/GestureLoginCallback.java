/*
 * Handles the login request that GestureVerifyListener sends after a correct gesture. onStart
 * shows a wait message and each ending hook hides it. A business success hands the parsed
 * LoginInfo to GestureActivity.handleLoginResult, and a business failure toasts the server
 * message.
 */
package cn.elrazo.ipartner.ui;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.LoginInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

import com.lidroid.xutils.exception.HttpException;

/**
 * 登录的回调
 */

class GestureLoginCallback extends JsonResponseCallback {

	final GestureActivity activity;

	public GestureLoginCallback(GestureActivity activity, Context context,
										@SuppressWarnings("rawtypes") Class responseClass, String reqTag) {
		super(context, responseClass, reqTag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
		activity.dismissProgress();

		// The cast holds only because the callback is built with LoginInfo.class as its response
		// class, as GestureVerifyListener does.
		LoginInfo info = (LoginInfo) response;
		activity.handleLoginResult(info);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
	}

	@Override
	public void onStart() {
		activity.showProgress("请稍候...");
	}
}
