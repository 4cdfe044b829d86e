/*
 * Builds and sends form-encoded POST requests through xUtils HttpUtils. Callers fill the shared
 * params list, usually via addSignature, then call post or upload. upload adds an optional Base64
 * picture and sends everything to serverUrl(url). It then empties params and re-adds sysSource and
 * sysVerNumber so the next request starts with only those. Only the last request's handler is kept
 * for cancel.
 */
package cn.elrazo.ipartner.net;

import cn.elrazo.ipartner.CheckFlags;
import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.util.FileBase64;
import cn.elrazo.ipartner.util.Md5Util;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *         http通讯的封装类
 */
public class ApiClient {

	private HttpUtils httpUtils;
	private SimpleDateFormat dateFormat;
	/**
	 * Accumulates form fields for the next request and is reset after every send.
	 */
	protected List<NameValuePair> params;
	/**
	 * Replaced on each send, so cancel only reaches the most recent request.
	 */
	private HttpHandler<String> uploadHandler;

	public ApiClient() {
		// 30000 is passed to HttpUtils as its timeout in milliseconds.
		httpUtils = new HttpUtils(30000);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 公共参数初始化
		params = new ArrayList<NameValuePair>();
		addCommonParams();
	}

	/**
	 * 公共参数的初始化
	 */
	private void addCommonParams() {
		params.add(new BasicNameValuePair("sysSource",
				GlobalParams.deviceInfo)); // 用户设备信息
		params.add(new BasicNameValuePair("sysVerNumber",
				GlobalParams.appVersion)); // 用户app版本号
	}

	/**
	 * 取消当前的请求任务
	 */
	public void cancel() {
		if (uploadHandler != null) {
			uploadHandler.cancel();
		}
	}

	/**
	 * 
	 * 不附带图片的post请求
	 * 
	 * @param path
	 *            请求地址
	 * @param listener
	 *            调用的监听器
	 */
	public void post(final String path, RequestCallBack<String> listener) {
		upload(path, null, listener);
	}

	/**
	 * 
	 * 以表单形式提交post请求，file不为空时附带其Base64编码
	 * 
	 * @param url
	 *            请求地址
	 * @param file
	 *            要上传的图片，可为null
	 * @param listeners
	 *            调用该方法的响应监听器
	 */
	public void upload(String url, File file,
			RequestCallBack<String> listeners) {

		LogUtils.i(url);

		if (file != null) {
			String picBase64String = FileBase64.encodeFileToBase64(file);
			params.add(new BasicNameValuePair("picture", picBase64String));
		}

		// 打印请求参数的名称和值
		if (CheckFlags.debug) {
			for (NameValuePair nvp : params) {
				LogUtils.i(nvp.getName() + ":"
						+ nvp.getValue());
			}
		}
		RequestParams requestParams = new RequestParams();
		// 添加form表单的参数
		requestParams.addBodyParameter(params);
		// 以表单形式提交请求
		uploadHandler = httpUtils.send(HttpMethod.POST, serverUrl(url), requestParams, listeners);
		// Resetting right after sending keeps this call's fields, picture and signature out of the
		// next request.
		params.clear();
		addCommonParams();
	}

	/**
	 * 系统属性ipartner.server（如http://127.0.0.1:18080）设置时，用它替换地址中的http(s)://host:port
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("ipartner.server");
		// The regex swaps only the scheme and host:port before the first slash, so the path is
		// kept; with the property unset the url comes back unchanged.
		return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
	}

	/**
	 * 
	 * 添加签名
	 * 
	 * @param hasTime
	 *            是否需要加入时间值作为签名
	 * @param items
	 *            参与签名的参数值
	 */
	public void addSignature(boolean hasTime, String... items) {
		// 注入当前时间
		String time = dateFormat.format(new Date().getTime());
		// txDate is added on every call, even when there are no items to sign.
		params.add(new BasicNameValuePair("txDate", time));
		StringBuilder generateParams = new StringBuilder();
		if (items.length != 0) {
			LogUtils.i("验签参数：");
			for (String item : items) {
				if (CheckFlags.debug) {
					LogUtils.i(item);
				}
				// Each item is followed by "|", e.g. items a and b with hasTime false give "a|b|"
				// before the key string is appended and hashed.
				generateParams.append(item).append("|");
			}
			if (hasTime) {
				LogUtils.i(time);
				generateParams.append(time).append("|");
			}
			LogUtils.i("------------");
			generateParams.append("SIGN_KEY_PLACEHOLDER"); // 加入key值
			String signature = Md5Util.md5Hex(generateParams.toString());
			params.add(new BasicNameValuePair("signature", signature));
		} else {
			// With no items, hasTime is ignored and an empty signature field is sent.
			params.add(new BasicNameValuePair("signature", ""));
		}
	}

	/**
	 * 
	 * 不含时间值的加签
	 * 
	 * @param items
	 *            参与签名的参数值
	 */
	public void addSignatureNoDate(String... items) {
		addSignature(false, items);
	}

}
