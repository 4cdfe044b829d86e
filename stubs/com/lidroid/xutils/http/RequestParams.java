/* Stand-in for xUtils 2's RequestParams: the form fields of one request, sent urlencoded. */
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

	/**
	 * Only list-form body fields, urlencoded as UTF-8; xUtils 2 also takes single fields, query
	 * parameters and files.
	 */
	public void addBodyParameter(List<NameValuePair> nameValuePairs) {
		bodyParams.addAll(nameValuePairs);
	}

	public String toFormString() {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : bodyParams) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(String.valueOf(pair.getName()), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), StandardCharsets.UTF_8));
		}
		return form.toString();
	}
}
