/*
 * Handles the HTTP result of a password change for ModifyPwdActivity. onStart shows a progress
 * dialog that the user can't cancel, and onSuccess and onFailure both dismiss it first. A success
 * body is parsed with Gson into BaseResponse. Code "0000" opens a dialog that can't be dismissed
 * and whose only button goes to ReloginClickListener; any other code shows the server's message as
 * a toast.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.CustomDialog;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class ModifyPwdCallback extends RequestCallBack<String> {

    final ModifyPwdActivity activity;

    ModifyPwdCallback(ModifyPwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.dismissProgress();
        LogUtils.i("修改登录密码请求失败：" + msg);
        LogUtils.i("错误码：" + error.getExceptionCode());
        LogUtils.i("错误信息：" + error.getMessage());

        // A failure whose message contains "timed out" gets a timeout toast; every other failure
        // gets a generic "network busy" toast.
        if (msg.contains("timed out")) {
            ToastUtil.showShortToast(activity, "网络连接超时");
        } else {
            ToastUtil.showShortToast(activity, "网络繁忙，请稍后再试");
        }
    }

    @Override
    public void onStart() {
        // Set before showProgress, so the dialog can't be cancelled while the change is in flight.
        activity.setProgressCancelable(false);
        activity.showProgress("正在修改...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissProgress();
        LogUtils.i("修改登录密码请求成功：" + responseInfo.result);
        BaseResponse response = new Gson().fromJson(responseInfo.result,
                BaseResponse.class);
        if ("0000".equals(response.getRspCode())) {
            CustomDialog dialog = new CustomDialog(activity);
            // Touching outside or pressing back won't close the dialog, so the user must go
            // through the relogin button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTitleWithIcon("修改成功", R.drawable.icon_correct);
            dialog.setConfirmButton("重新登录", new ReloginClickListener(this));
            dialog.show();
        } else {
            ToastUtil.showShortToast(activity, response.getRspMsg());
        }
    }
}
