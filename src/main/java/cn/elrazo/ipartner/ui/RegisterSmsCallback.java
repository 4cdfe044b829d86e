/*
 * Handles the registration HTTP request. While it runs, a non-cancelable progress dialog covers
 * the screen. On success the String body is parsed with Gson into BaseResponse, and
 * RegisterResultActivity opens when rspCode is "0000"; otherwise the server's message is toasted.
 * Failures are logged and mapped to one of three toasts.
 */
package cn.elrazo.ipartner.ui;

import android.content.Intent;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.util.ToastUtil;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class RegisterSmsCallback extends RequestCallBack<String> {
    final RegisterActivity activity;

    RegisterSmsCallback(RegisterActivity registerActivity)
    {
        super();
        activity = registerActivity;
    }

    @Override
    public void onFailure(HttpException error, String msg)
    {
        activity.dismissProgress();
        if(error != null)
            LogUtils.d("错误码：" + error.getExceptionCode());
        // msg must not be null, because contains is called on it.
        LogUtils.d("登录连接失败原因：" + msg);

        // Timeout is checked before the HTTP code, and error may be null.
        if(msg.contains("timed out"))
        {
            ToastUtil.showShortToast(activity, "网络连接超时");
        } else
        {
            // HTTP 500 gets the server-error toast; any other code, or a null error, gets the
            // busy-network toast.
            if(error != null && error.getExceptionCode() == 500)
            {
                ToastUtil.showShortToast(activity, "服务器异常");
            } else
            {
                ToastUtil.showShortToast(activity, "网络繁忙，请稍后再试");
            }
        }
    }

    @Override
    public void onStart()
    {
        // Set before showing, so the user cannot back out of the dialog while the request is in
        // flight.
        activity.setProgressCancelable(false);
        activity.showProgress("正在注册，请稍后...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        activity.dismissProgress();
        LogUtils.i("短信验证码请求成功：" + responseInfo.result);
        BaseResponse baseRes = new Gson().fromJson(responseInfo.result, BaseResponse.class);

        // Putting the literal first keeps a null rspCode from throwing; anything but "0000" counts
        // as failure.
        if("0000".equals(baseRes.getRspCode()))
        {
            Intent intent = new Intent(activity, RegisterResultActivity.class);
            activity.startActivity(intent);
        }
        else
        {
            ToastUtil.showShortToast(activity, baseRes.getRspMsg());
        }
    }
}
