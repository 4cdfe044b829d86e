/*
 * Checks the parameters ApiClient adds to each request: the signature is the MD5 of the signed
 * items, the generated txDate and a key joined with "|", and an unsigned client sends it empty.
 * Signed values stay out of the log while CheckFlags.debug is off. serverUrl keeps a URL as it is
 * unless the ipartner.server property names another scheme, host and port.
 */
package cn.elrazo.ipartner.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.elrazo.ipartner.CheckFlags;
import cn.elrazo.ipartner.util.Md5Util;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The signature every request carries, and the server its URL reaches. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	@Test
	public void signatureHashesTheItemsTheTimeAndTheKey() {
		ApiClient client = new ApiClient();
		// For addSignature(true, "Logging", "partner01") the digest input is "Logging|partner01|",
		// then txDate, then "|" and the key; txDate is read back from the params because it is
		// generated at call time.
		client.addSignature(true, "Logging", "partner01");
		String txDate = value(client, "txDate");
		assertEquals(Md5Util.md5Hex("Logging|partner01|" + txDate + "|SIGN_KEY_PLACEHOLDER"), value(client, "signature"));

		ApiClient unsigned = new ApiClient();
		unsigned.addSignatureNoDate();
		assertEquals("", value(unsigned, "signature"));
	}

	@Test
	public void signedItemsStayOutOfTheLogWithoutTheDebugFlag() {
		// CheckFlags.debug is static and shared by other tests, so it is restored in finally even
		// if the call throws.
		CheckFlags.debug = false;
		try {
			new ApiClient().addSignature(true, "Logging", "partner01");
		} finally {
			CheckFlags.debug = true;
		}
		// Every message logged during the run is searched, so the user name must not appear
		// anywhere in the log.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains("partner01"));
		}
	}

	@Test
	public void anHttpsUrlStaysHttpsUnlessTheServerSettingReplacesIt() {
		String url = "https://203.0.113.10:8080/agent-inferserver/v7/appLogin.dow";
		// The property is saved and restored in finally, since other tests in the same JVM read
		// it.
		String server = System.getProperty("ipartner.server");
		try {
			System.clearProperty("ipartner.server");
			assertEquals(url, ApiClient.serverUrl(url));
			// The setting replaces scheme, host and port together, turning https into http, while
			// the path is kept.
			System.setProperty("ipartner.server", "http://127.0.0.1:18080");
			assertEquals("http://127.0.0.1:18080/agent-inferserver/v7/appLogin.dow", ApiClient.serverUrl(url));
		} finally {
			if (server == null) {
				System.clearProperty("ipartner.server");
			} else {
				System.setProperty("ipartner.server", server);
			}
		}
	}

	/**
	 * Returns the value of the first sent parameter with this name; a missing parameter fails the
	 * test instead of returning null.
	 */
	private static String value(ApiClient client, String name) {
		for (NameValuePair pair : client.params) {
			if (name.equals(pair.getName())) {
				return pair.getValue();
			}
		}
		throw new AssertionError(name + " not sent");
	}
}
