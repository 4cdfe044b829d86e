/*
 * Declares query and submission requests whose results all arrive through a JsonResponseCallback;
 * BaseApi adds cancel.
 */
package cn.elrazo.ipartner.net;

import cn.elrazo.ipartner.callback.JsonResponseCallback;

public interface PosApi extends BaseApi {

	void queryDistributionInfo(String loginName, JsonResponseCallback callback);
	
	void queryNoticeDetail(String loginName, String noticeId, JsonResponseCallback callback);

	/**
	 * The range bounds fromSeq and toSeq are strings, not ints.
	 */
	void queryNotices(String loginName, String fromSeq, String toSeq, JsonResponseCallback callback);

	void queryAuthBanks(JsonResponseCallback callback);

	void queryIndustries(String type, JsonResponseCallback callback);

	void queryList(String queryType, String queryParam, JsonResponseCallback callback);

	void queryQualifyPics(String appFormType, String mercType, String businessScope, String busType,
			JsonResponseCallback callback);

	void queryTerminals(String busType, String termMod, String branchId,
			JsonResponseCallback callback);

	/**
	 * Takes the whole order in one call, with the chosen terminals packed into the single
	 * termDetail string and the total as sumAmt.
	 */
	void submitPurchaseOrder(String loginName, String payType, String sumAmt, String reseiveName,
			String reseiveTel, String province, String city,
			String district, String sendAddress, String termDetail, JsonResponseCallback callback);
	

	/**
	 * Paging arguments here are strings, whereas TerminalApi's list queries take ints.
	 */
	void queryIntegralDetails(String agentId, String fromSeq, String pageSize,
			JsonResponseCallback callback);

	void queryRankList(String rankType, JsonResponseCallback callback);

	void checkIdCard(String name, String idNum, JsonResponseCallback callback);

	void bindMerchantQpos(String agentId, String merchantNo, String machineTerminalId, JsonResponseCallback callback);

}
