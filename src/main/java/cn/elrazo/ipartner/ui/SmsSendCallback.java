/*
 * Handles the request that sends the SMS verification code on the register screen, showing a
 * non-cancelable progress dialog while it runs. On success the body is parsed with Gson, and a
 * "0000" code starts activity.countDownTimer, which keeps the send button disabled until it ends.
 * Network failures are logged, with the error code and message when an error object exists, and
 * mapped to a timeout, server or busy toast.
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

class SmsSendCallback extends RequestCallBack<String> {
    final RegisterActivity activity;

    SmsSendCallback(RegisterActivity registerActivity)
    {
        super();
        activity = registerActivity;
    }

    @Override
    public void onFailure(HttpException error, String msg)
    {
        activity.dismissProgress();
        LogUtils.d("联网失败时返回数据：\n" + msg);
        if(error != null)
        {
            LogUtils.e("错误码：" + error.getExceptionCode());
            LogUtils.e("错误信息：" + error.getMessage());
        }
        // msg must not be null. Timeout wins over HTTP 500, and error may be null.
        if(msg.contains("timed out"))
        {
            ToastUtil.showShortToast(activity, "网络连接超时");
        } else if(error != null && error.getExceptionCode() == 500)
        {
            ToastUtil.showShortToast(activity, "服务器异常");
        } else
        {
            ToastUtil.showShortToast(activity, "网络繁忙，请稍后再试");
        }
    }

    @Override
    public void onStart()
    {
        // Made non-cancelable before showing, so the dialog appears already locked.
        activity.setProgressCancelable(false);
        activity.showProgress("正在发送验证码...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        activity.dismissProgress();
        try
        {
            BaseResponse baseRes = new Gson().fromJson(responseInfo.result, BaseResponse.class);
            // Only rspCode "0000" starts the countdown, which keeps the send button disabled until
            // it ends. An empty body parses to null.
            if(baseRes == null)
            {
                ToastUtil.showShortToast(activity, "服务器异常");
            }
            else if("0000".equals(baseRes.getRspCode()))
            {
                // The timer is started only here, so a failed send leaves the button free for an
                // immediate retry.
                activity.countDownTimer.start();
                ToastUtil.showShortToast(activity, "短信验证码发送成功");
            }
            else
            {
                // Any other code shows the server's rspMsg unchanged.
                ToastUtil.showShortToast(activity, baseRes.getRspMsg());
            }
        }
        catch(JsonSyntaxException e)
        {
            e.printStackTrace();
            ToastUtil.showShortToast(activity, "服务器异常");
        }
    }
}
