/*
 * Declares merchant and terminal queries. Every method reports the raw response text through an
 * xUtils RequestCallBack<String>, and paging values such as indexNo and pageSize are passed as
 * strings.
 */
package cn.elrazo.ipartner.net;

import com.lidroid.xutils.http.callback.RequestCallBack;

public interface FileApi extends BaseApi{
	
	void queryQposMerchant(String mercId, RequestCallBack<String> callback);
	
	void queryPosMerchant(String loginName, String mercId, RequestCallBack<String> callback);

	void queryTerminals(String agentId, String shopNum, String terminalStatus, String termNum,
			String terminalType, String indexNo, String pageSize, RequestCallBack<String> callback);

	void queryMerchants(boolean desc, String shopName, String agentNum, String indexNo,
			String pageSize, RequestCallBack<String> callback);
	
}
