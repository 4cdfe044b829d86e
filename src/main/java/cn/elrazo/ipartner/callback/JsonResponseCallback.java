/*
 * Base for xUtils string callbacks that parse the body with Gson into a BaseResponse. The code
 * then sends the result to a business-success or a business-failure hook. Transport errors and
 * parse errors both end in onFailure, which shows a toast and then calls onRequestFinished.
 * Subclasses supply the three hooks and usually show and hide progress UI around them.
 */
package cn.elrazo.ipartner.callback;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

/**
 * jsonConvert
 */
public abstract class JsonResponseCallback extends RequestCallBack<String> {
    private Context context;
    private Class<? extends BaseResponse> responseClass;
    /**
     * When set by the second constructor, this Type wins over responseClass, which lets generic
     * response types be parsed.
     */
    private Type responseType;
    private String tag;

    public JsonResponseCallback(Context context, Class<? extends BaseResponse> responseClass, String tag) {
        this.context = context;
        this.responseClass = responseClass;
        this.tag = tag;
    }

    public JsonResponseCallback(Context context, Type type, String tag) {
        this.context = context;
        this.responseType = type;
        this.tag = tag;
    }

    /**
     * Called only from onFailure; subclasses that show progress need it there to dismiss that
     * progress.
     */
    public abstract void onRequestFinished();

    /********************* business callback ***********************/
    public abstract void onBusinessSuccess(BaseResponse response);

    public abstract void onBusinessFailure(BaseResponse response);//回调中的不正常

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d(tag + "" + msg);
        if (error != null) {
            LogUtils.e(error.getExceptionCode() + "");
            LogUtils.e(error.getMessage() + "");
        }
        // A message with "timed out" gets the timeout toast. Calls from onSuccess pass an error of
        // null and a message without that text, so they always reach the last branch.
        if (msg.contains("timed out")) {
            ToastUtil.showShortToast(context, "网络连接超时");
        } else if (error != null && error.getExceptionCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            ToastUtil.showShortToast(context, "");   //error.getExceptionCode() 服务器返回码
        } else {
            ToastUtil.showShortToast(context, "");
        }
        onRequestFinished();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(tag + "联网成功时返回数据：\n" + responseInfo.result);
        try {
            BaseResponse response = null;
            // Each response gets a new Gson instance.
            if (responseType != null) {
                response = new Gson().fromJson(responseInfo.result, responseType);
            } else {
                response = new Gson().fromJson(responseInfo.result, responseClass);
            }
            // Only the exact code "0000" counts as success; any other code, including null, goes
            // to onBusinessFailure.
            if ("0000".equals(response.getRspCode())) {
                onBusinessSuccess(response);
            } else {
                onBusinessFailure(response);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            onFailure(null, "");
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null, "子类onSuccess方法出现异常");
        }
    }
}
