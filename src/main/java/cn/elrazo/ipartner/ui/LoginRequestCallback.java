/*
 * JSON request callback for LoginActivity, where reqTag both names the request for the base class
 * and selects the behavior here. The progress dialog appears only for "login" requests, and every
 * business success goes to activity.handleResponse with that tag. A wrong-credential reply reveals
 * a captcha row and draws a new captcha image. Other business failures and network failures are
 * toasted only for "login".
 */
package cn.elrazo.ipartner.ui;

import android.content.Context;
import android.view.View;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.CaptchaGenerator;
import cn.elrazo.ipartner.util.ToastUtil;

import com.lidroid.xutils.exception.HttpException;

class LoginRequestCallback extends JsonResponseCallback {
    private String requestType;
    final LoginActivity activity;

    public LoginRequestCallback(LoginActivity loginActivity, Context context, Class responseClass, String reqTag)
    {
        super(context, responseClass, reqTag);
        activity = loginActivity;
        requestType = reqTag;
    }

    @Override
    public void onBusinessFailure(BaseResponse response)
    {
        activity.dismissProgress();
        // Wrong credentials are recognised by a substring of the server message, not by a response
        // code.
        if(response.getRspMsg().contains("用户名或密码错误"))
        {
            activity.dismissProgress();
            activity.showLogonError();
            // The row starts GONE, so the generator and click handler are set up only on the
            // first failure.
            if(activity.validLayout.getVisibility() == View.GONE)
            {
                activity.validLayout.setVisibility(View.VISIBLE);
                activity.validLine.setVisibility(View.VISIBLE);
                activity.captcha = CaptchaGenerator.getInstance();
                activity.validCodeImage.setOnClickListener(activity);
            }
            // A new image is drawn on every wrong-credential failure, so each retry faces a fresh
            // code.
            activity.validCodeImage.setImageBitmap(activity.captcha.createImage());
            return;
        } else if ("login".equals(requestType)){
            ToastUtil.showShortToast(activity, response.getRspMsg());
        }
    }

    @Override
    public void onBusinessSuccess(BaseResponse response)
    {
        activity.dismissProgress();
        activity.handleResponse(requestType, response);
    }

    @Override
    public void onFailure(HttpException error, String msg)
    {
        // Network failures of non-login requests are dropped silently; only login gets the
        // base-class handling.
        if ("login".equals(requestType))
        {
            super.onFailure(error, msg);
        }
    }

    @Override
    public void onRequestFinished()
    {
        activity.dismissProgress();
    }

    @Override
    public void onStart()
    {
        if ("login".equals(requestType)){
            activity.showProgress("请稍候...");
        }
    }
}
