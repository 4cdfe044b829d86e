package cn.elrazo.ipartner.net;

import static org.junit.Assert.assertEquals;

import cn.elrazo.ipartner.util.Md5Util;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signature every request carries. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	@Test
	public void signatureHashesTheItemsTheTimeAndTheKey() {
		ApiClient client = new ApiClient();
		client.addSignature(true, "Logging", "partner01");
		String txDate = value(client, "txDate");
		assertEquals(Md5Util.md5Hex("Logging|partner01|" + txDate + "|SIGN_KEY_PLACEHOLDER"), value(client, "signature"));

		ApiClient unsigned = new ApiClient();
		unsigned.addSignatureNoDate();
		assertEquals("", value(unsigned, "signature"));
	}

	private static String value(ApiClient client, String name) {
		for (NameValuePair pair : client.params) {
			if (name.equals(pair.getName())) {
				return pair.getValue();
			}
		}
		throw new AssertionError(name + " not sent");
	}
}
