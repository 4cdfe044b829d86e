/*
 * Checks the agreement link of the registration screen: invoking it opens WebViewActivity, whose
 * WebView loads the protocol page from the local server's port, and the page shows the agreement
 * title.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import cn.elrazo.ipartner.ui.RegisterActivity;
import cn.elrazo.ipartner.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest extends AppTestSupport {

	@Test
	public void agreementLinkLoadsItsPageFromTheServer() {
		RegisterActivity register = launch(RegisterActivity.class, null);
		TextView provision = (TextView) register.findViewById(R.id.register_provision_tv);
		Spanned text = (Spanned) provision.getText();
		// The link is the first ClickableSpan of the provision text, invoked directly instead of
		// tapping a screen position.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(provision);
		WebViewActivity page = (WebViewActivity) follow(register);
		String url = shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
		// The expected URL is built from server.getPort(), so it only matches when the app's base
		// address points at the server this test started.
		assertEquals("http://127.0.0.1:" + server.getPort() + "/agent-self/page/protocol.htm", url);
		assertTrue(texts(page.getWindow().getDecorView()).contains("在线宝合作协议"));
	}
}
