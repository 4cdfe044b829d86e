/*
 * Parses a reply into a plain BaseResponse and hands the whole object to a StatusListener, leaving
 * the status code for the listener to read. Unlike JsonResponseCallback, this class does not split
 * success from failure by code and shows no toasts. Network errors, JSON errors and exceptions
 * thrown by the listener all turn into one text message that goes to listener.onFailure.
 */
package cn.elrazo.ipartner.callback;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.listener.StatusListener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.net.HttpURLConnection;

/**
 * 只返回状态码的程序callback
 */
public class StatusCallback extends RequestCallBack<String> {
    private String tag;
    private StatusListener listener;

    public StatusCallback(StatusListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d(tag + "" + msg);
        if (error != null) {
            LogUtils.e(error.getExceptionCode() + "");
            LogUtils.e(error.getMessage() + "");
        }
        String failureMsg;
        if (msg.contains("timed out")) {
            failureMsg = "网络连接超时";
        } else if (error != null && error.getExceptionCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            failureMsg = "";
        } else {
            failureMsg = "";
        }
        // The listener receives only the message text, not the HttpException.
        listener.onFailure(failureMsg);
    }

    @Override
    public void onStart() {
        // The library's own onStart runs first, then the listener can start its progress UI.
        super.onStart();
        listener.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(tag + "联网成功时返回数据：\n" + responseInfo.result);
        try {
            // Only the base fields are parsed, so any extra fields in the body are ignored.
            BaseResponse response = new Gson().fromJson(responseInfo.result, BaseResponse.class);
            listener.onResponse(response);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            onFailure(null, "");
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null, "CallBackStatusListener实现类onSuccess方法出现异常");
        }
    }
}
