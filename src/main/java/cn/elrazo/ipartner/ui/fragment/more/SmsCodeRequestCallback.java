/*
 * Sends the SMS verification code request for AlterBankInfoActivity through a raw string callback.
 * onStart shows a non-cancelable progress and starts the countdown. onSuccess parses the body as a
 * BaseResponse, and onFailure turns network errors into toasts.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import cn.elrazo.ipartner.bean.response.BaseResponse;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import cn.elrazo.ipartner.util.ToastUtil;

class SmsCodeRequestCallback extends RequestCallBack<String> {

    final AlterBankInfoActivity activity;

    SmsCodeRequestCallback(AlterBankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        activity.dismissProgress();
        if (error != null) {
            LogUtils.d("错误码：" + error.getExceptionCode());
        }
        LogUtils.d("登录连接失败原因：" + msg);
        // The checks run in order: a message containing "timed out" wins, then exception code 500,
        // then the generic busy message. A null error or a null msg skips the checks that need it.
        if (msg != null && msg.contains("timed out")) { // 连接超时
            ToastUtil.showShortToast(activity, "网络连接超时");
        } else if (error != null && error.getExceptionCode() == 500) {
            ToastUtil.showShortToast(activity, "服务器异常");
        } else {
            ToastUtil.showShortToast(activity, "网络繁忙，请稍后再试");
        }
    }

    @Override
    public void onStart() {

        // 设置加载框不可取消，且显示文本
        activity.setProgressCancelable(false);
        activity.showProgress("正在发送验证码...");
        // The countdown starts as soon as the request starts, before any response arrives.
        activity.smsTimer.start();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissProgress();
        LogUtils.i("短信验证码请求成功：" + responseInfo.result);

        try {
            Gson gson = new Gson();
            BaseResponse rsp = gson.fromJson(responseInfo.result, BaseResponse.class);

            // Only rspCode "0000" shows the send-success toast; any other code shows rspMsg.
            if ("0000".equals(rsp.getRspCode())) {
                ToastUtil.showShortToast(activity, "发送成功");
            } else {
                ToastUtil.showShortToast(activity, rsp.getRspMsg());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Parse errors go through onFailure with a null error. They end in the generic busy
            // toast unless the message contains "timed out".
            onFailure(null, "json转换异常");
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null, e.getMessage());
        }

    }
}
