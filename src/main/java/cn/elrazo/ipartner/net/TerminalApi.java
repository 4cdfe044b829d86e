/*
 * Declares order, payment, bank-card and partner requests, all reporting through
 * JsonResponseCallback and cancellable through BaseApi.
 */
package cn.elrazo.ipartner.net;

import cn.elrazo.ipartner.callback.JsonResponseCallback;

public interface TerminalApi extends BaseApi {

	void applyRefund(String agentId, String orderTermNum, JsonResponseCallback callback);

	void validateNextLevelPartner(String prePartnerName, String nextPartnerName, String phoneNum,
			JsonResponseCallback callback);

	/**
	 * Takes sendCode alongside phoneNum, unlike validateNextLevelPartner, which has no code
	 * argument.
	 */
	void createNextLevelPartner(String nextPartnerName, String sendCode,  String phoneNum, String agentId,
			String prePartnerName, JsonResponseCallback callback);
	
	/**
	 * Paged queries here take indexNo and pageSize as ints with boolean flags such as desc and
	 * byDate, unlike the string paging in FileApi.
	 */
	void queryTradeAmounts(String agentNum, int indexNo, int pageSize, boolean byDate,
			boolean desc,JsonResponseCallback callback);

	void resendPaySms(String orderNo, JsonResponseCallback callback);

	void validateBankCard(String agentNum, String bankNo, String name, String idCardType,
			String idCardNo, String mobileNo, String bankId, JsonResponseCallback callback);

	void checkBankAuth(String agentNum, String orderNo, String payOrBack, JsonResponseCallback callback);

	void queryOrderDetail(String loginName, String orderTermNum, JsonResponseCallback callback);

	/**
	 * prePay and confirmPay both take a payment order number; confirmPay additionally carries the
	 * price and smsCode.
	 */
	void confirmPay(String agentNum, String payOrderNo, String price, String loginName,
			String smsCode, JsonResponseCallback callback);

	void prePay(String payOrderNo, String loginName, String mobileNum, String bankNo,
			String userName, String idCardNo, JsonResponseCallback callback);

	/**
	 * Filters by a startTime and endTime pair passed as strings, then pages with ints.
	 */
	void queryShareDetails(String agentId, String shareType, String startTime, String endTime,
			boolean desc, int indexNo, int pageSize, JsonResponseCallback callback);

	void queryNetMerchants(String agentId, int indexNo, int pageSize, JsonResponseCallback callback);

	/**
	 * Pages by startingNum and branches rather than indexNo and pageSize.
	 */
	void queryPurchaseOrders(String loginName, int startingNum, int branches, boolean desc,
			JsonResponseCallback callback);

	void queryJuniorPartners(String loginName, int indexNo, int pageSize, boolean desc, String status,
			JsonResponseCallback callback);

	void queryShareSettlements(String agentNum, int indexNo, int pageSize, boolean byDate, boolean desc,
			JsonResponseCallback callback);

	void deleteOrder(String agentId, String orderNo, JsonResponseCallback callback);

}
