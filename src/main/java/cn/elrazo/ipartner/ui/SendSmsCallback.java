/*
 * Handles the request that sends an SMS verification code for RetrievePwdActivity. onStart shows a
 * non-cancelable progress message that both outcomes hide. On success the body is parsed into a
 * BaseResponse, and a "0000" code starts the activity's countDownTimer, which locks the send
 * button until it finishes. Other codes toast the server message.
 */
package cn.elrazo.ipartner.ui;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 获取验证码的请求回调
 */

class SendSmsCallback extends RequestCallBack<String> {

	final RetrievePwdActivity activity;

	SendSmsCallback(RetrievePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissProgress();
		if (error != null) {
			LogUtils.d("错误码：" + error.getExceptionCode());
		}
		LogUtils.d("登录连接失败原因：" + msg);
		// This uses the same mapping as the reset request: a message containing "timed out" wins
		// over any error code, code 500 means a server error, and anything else is reported as a
		// busy network.
		if (msg.contains("timed out")) {
			ToastUtil.showShortToast(activity, "网络连接超时");
		} else if (error != null && error.getExceptionCode() == 500) {
			ToastUtil.showShortToast(activity, "服务器异常");
		} else {
			ToastUtil.showShortToast(activity, "网络繁忙，请稍后再试");
		}
	}

	@Override
	public void onStart() {
		activity.setProgressCancelable(false);
		activity.showProgress("正在发送验证码...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissProgress();
		BaseResponse baseRes = null;
		try {
			baseRes = new Gson().fromJson(responseInfo.result,
					BaseResponse.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// An empty body parses to null, a body that is not JSON throws: both are the server's fault.
		if (baseRes == null) {
			ToastUtil.showShortToast(activity, "服务器异常");
		} else if ("0000".equals(baseRes.getRspCode())) {
			activity.countDownTimer.start();
			ToastUtil.showShortToast(activity, "短信验证码发送成功，请注意查收");
		} else {
			ToastUtil.showShortToast(activity, baseRes.getRspMsg());
		}
	}
}
