/*
 * Shows one of a fixed set of HTML pages chosen by the "protocol" int extra. loadPage maps the
 * code to a title and a URL, passes the URL through ApiClient.serverUrl and loads it. The title
 * bar posts to WebViewHandler, and CustomWebViewClient hides the progress indicator when loading
 * ends. Cancelling the progress dialog stops loading and closes the screen, and onDestroy releases
 * the WebView.
 */
package cn.elrazo.ipartner.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.ApiClient;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 显示指定页面的WebView
 */
public class WebViewActivity extends BaseActivity {

	/**
	 * This handler is given to the title bar so its messages reach WebViewHandler, which finishes
	 * the top activity on code 160.
	 */
	public Handler handler = new WebViewHandler(this);

	private WebView webView;

	private int protocol;

	/**
	 * 加载页面
	 */
	private void loadPage() {

		TitleNormal title = (TitleNormal) findViewById(R.id.about_title);
		title.setHandler(handler);
		title.setRightText("");

		String url = "";
		// An intent without the extra, or with a code outside 1001 to 1008, leaves url empty and
		// the title unchanged, and the load still runs.
		protocol = getIntent().getIntExtra("protocol", 0);

		switch (protocol) {
		case 1001:
			title.setTitle("个人合作伙伴合作协议书");
			url = "http://203.0.113.77:8080/agent-self/page/serviceContract.htm";
			break;

		case 1002:
			title.setTitle("个人合作伙伴管理办法");
			url = "http://203.0.113.77:8080/agent-self/page/manageApproach.htm";
			break;

		case 1003:
			title.setTitle("个人合作伙伴管理办法操作手册");
			url = "http://203.0.113.77:8080/agent-self/page/manageApproachIllustrate.htm";
			break;

		case 1004:
			title.setTitle("简介");
			url = "http://203.0.113.77:8080/agent-self/page/BusInfo.htm";
			break;

		case 1005:
			title.setTitle("支付服务协议");
			url = "http://203.0.113.77:8080/agent-self/page/compensationAgreement.htm";
			break;

		case 1006:
			title.setTitle("操作手册");
			url = "http://203.0.113.77:8080/agent-self/page/OperateNoteBookForAppV1.0.htm";
			break;

		case 1007:
			title.setTitle("在线宝合作协议");
			url = "http://203.0.113.77:8080/agent-self/page/protocol.htm";
			break;

		case 1008:
			title.setTitle("等级制度");
			url = "http://203.0.113.76:8080/agent-inferserver/vipLevel.html";
			break;
		}

		webView = (WebView) findViewById(R.id.wv);

		webView.loadUrl(ApiClient.serverUrl(url));
		webView.setWebViewClient(new CustomWebViewClient(this));
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// When the progress dialog is cancelled, the page load is stopped and the activity is
		// closed rather than left showing a half-loaded page.
		super.onCancel(dialog);
		dismissProgress();
		webView.stopLoading();
		ActivityStack.getInstance().finishTopActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		loadPage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}
}
