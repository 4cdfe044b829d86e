/*
 * Handles the password-reset request for RetrievePwdActivity. onStart shows a non-cancelable
 * progress message, which both success and failure hide. A response code of "0000" opens a dialog
 * that only its confirm button can close, and that button's ResetPwdDialogListener closes the top
 * activity. Any other code toasts the server message.
 */
package cn.elrazo.ipartner.ui;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.CustomDialog;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 重置密码的请求回调
 */

class ResetPwdCallback extends RequestCallBack<String> {

	final RetrievePwdActivity activity;

	ResetPwdCallback(RetrievePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.dismissProgress();
		if (error != null) {
			LogUtils.d("错误码：" + error.getExceptionCode());
		}
		LogUtils.d("登录连接失败原因：" + msg);
		// The timeout text check runs first, so a timed-out request toasts the timeout message
		// even when an error code is present. A 500 code maps to a server-error toast, and
		// everything else to a busy-network toast.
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
		activity.showProgress("正在提交，请稍后...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.dismissProgress();
		BaseResponse baseRes = new Gson().fromJson(responseInfo.result,
				BaseResponse.class);
		if ("0000".equals(baseRes.getRspCode())) {
			activity.resetDoneDialog = new CustomDialog(activity);
			activity.resetDoneDialog.setCancelable(false);
			activity.resetDoneDialog.setCanceledOnTouchOutside(false);
			activity.resetDoneDialog
					.setMessage("已经将您的登录密码重置，并通过短信发送到您的手机，请注意查收!");
			activity.resetDoneDialog.setConfirmButton("确定",
					new ResetPwdDialogListener(this));
			activity.resetDoneDialog.show();
		} else {
			ToastUtil.showShortToast(activity, baseRes.getRspMsg());
		}
	}
}
