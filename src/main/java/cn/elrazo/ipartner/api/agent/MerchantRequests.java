/*
 * Builds the merchant and terminal query requests of FileApi using the same pattern as the agent
 * requests: fields are appended to the inherited params list, signed, then posted. Here, though,
 * the response goes to an xUtils RequestCallBack<String>, which receives it as a string. The
 * signing call is given the request's interType value, and three of the four methods also pass a
 * second argument: the login name, the agent id, or an empty string.
 */
package cn.elrazo.ipartner.api.agent;

import android.text.TextUtils;

import cn.elrazo.ipartner.net.ApiClient;
import cn.elrazo.ipartner.net.FileApi;

import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.message.BasicNameValuePair;

public class MerchantRequests extends ApiClient implements FileApi {

	@Override
	public void queryQposMerchant(String mercId, RequestCallBack<String> callback) {
		params.add(new BasicNameValuePair("interType", "GetMerchantQpos"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("mercId", mercId));
		// Only the interType value is passed to the signer, with no second argument.
		addSignatureNoDate("GetMerchantQpos");
		post("https://203.0.113.76:8080/agent-inferserver/v4/getMerchantQpos.dow", callback);
	}

	@Override
	public void queryPosMerchant(String loginName, String mercId, RequestCallBack<String> callback) {
		params.add(new BasicNameValuePair("interType", "AppPosMercQuery"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("loginName", loginName));
		// The mercId argument is sent under the mercNum key.
		params.add(new BasicNameValuePair("mercNum", mercId));
		addSignatureNoDate("AppPosMercQuery",loginName);
		post("https://203.0.113.76:8080/agent-inferserver/appPosMercQuery.dow", callback);
	}

	@Override
	public void queryTerminals(String agentId, String shopNum, String terminalStatus, String termNum, String terminalType, String indexNo, String pageSize,
			RequestCallBack<String> callback) {
		params.add(new BasicNameValuePair("interType", "queryAgentTermQpos"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("agentId", agentId));
		params.add(new BasicNameValuePair("merchantNo", shopNum));
		params.add(new BasicNameValuePair("terminalStatus", terminalStatus));
		params.add(new BasicNameValuePair("terminalNo", termNum));
		params.add(new BasicNameValuePair("terminalType", terminalType));
		// indexNo and pageSize arrive as strings and go out unchanged, with indexNo under the
		// pageNumber key. shopNum and termNum go out as merchantNo and terminalNo.
		params.add(new BasicNameValuePair("pageNumber", indexNo));
		params.add(new BasicNameValuePair("pageSize", pageSize));
		addSignatureNoDate("queryAgentTermQpos",agentId);
		post("https://203.0.113.76:8080/agent-inferserver/queryAgentTermQpos.dow", callback);
	}

	@Override
	public void queryMerchants(boolean desc, String shopName, String agentNum, String indexNo, String pageSize, RequestCallBack<String> callback) {
		params.add(new BasicNameValuePair("interType", "MerchantList"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		// A null or empty shopName becomes an empty mercName, so that key is always present.
		// businessType is always sent empty.
		params.add(new BasicNameValuePair("mercName", TextUtils.isEmpty(shopName)?"":shopName));
		params.add(new BasicNameValuePair("businessType", ""));
		params.add(new BasicNameValuePair("agentNum", agentNum));
		params.add(new BasicNameValuePair("indexNo", indexNo));
		params.add(new BasicNameValuePair("orderSign", desc ? "desc" : ""));
		params.add(new BasicNameValuePair("pageSize", pageSize));
		// The second signing argument is an empty string here, whereas the two requests above pass
		// the login name or the agent id.
		addSignatureNoDate("MerchantList","");
		post("https://203.0.113.76:8080/agent-inferserver/queryMerInfoList.dow", callback);
	}

}
