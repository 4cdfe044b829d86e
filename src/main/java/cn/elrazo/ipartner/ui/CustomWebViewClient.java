/*
 * Keeps WebViewActivity's page loading inside its WebView and ties the activity's progress
 * indicator to how a load ends. A finished page or a load error both hide it, and an error also
 * toasts the error code and description joined by a colon.
 */
package cn.elrazo.ipartner.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elrazo.ipartner.util.ToastUtil;

import com.lidroid.xutils.util.LogUtils;

class CustomWebViewClient extends WebViewClient {

	final WebViewActivity activity;

	CustomWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		LogUtils.i(">>>>>>onLoadResource<<<<<<");
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		LogUtils.i(">>>>>>onPageFinished<<<<<<");
		activity.dismissProgress();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		LogUtils.i(">>>>>>onReceivedError<<<<<<");
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, errorCode + ":" + description);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtils.i(">>>>>>shouldOverrideUrlLoading<<<<<<");
		LogUtils.i("url=========" + url);
		// Every link is reloaded in this same view and true is returned, so the system never hands
		// the URL to another app.
		view.loadUrl(url);
		return true;
	}
}
