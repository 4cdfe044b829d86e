/*
 * Builds and sends the agent-side requests of TerminalApi. Each method appends its fields as
 * name-value pairs to the inherited params list, adds a signature through an ApiClient helper,
 * then posts the list with the caller's JSON callback to one endpoint that matches the request.
 * Every method keeps the same order: the interType field, a version field, the request's own
 * fields, the signing call, and finally post. Paging values go out as decimal strings. A sort flag
 * becomes "desc" when set and an empty string or "asc" when not, depending on the request. New
 * fields belong above the signing call so that this order is kept.
 */
package cn.elrazo.ipartner.api.agent;

import android.text.TextUtils;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.net.ApiClient;
import cn.elrazo.ipartner.net.TerminalApi;

import org.apache.http.message.BasicNameValuePair;

public class AgentRequests extends ApiClient implements TerminalApi {

	@Override
	public void queryNetMerchants(String agentId, int indexNo, int pageSize, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "netMerchantQuery"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("agentId", agentId));
		// Concatenation with an empty string turns the ints into decimal text, so an indexNo of 0
		// and a pageSize of 20 go out as "0" and "20".
		params.add(new BasicNameValuePair("indexNo", indexNo+""));
		params.add(new BasicNameValuePair("pageSize", pageSize+""));
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/netMerchantQuery.dow", callback);
	}

	@Override
	public void queryPurchaseOrders(String loginName, int startingNum, int branches, boolean desc, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "PrchaseOrdList"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("loginName", loginName));
		params.add(new BasicNameValuePair("startingNum", String.valueOf(startingNum)));
		params.add(new BasicNameValuePair("branches", String.valueOf(branches)));
		// sorting is "desc" when desc is true and an empty string otherwise, so this request never
		// sends an explicit ascending value.
		params.add(new BasicNameValuePair("sorting", desc?"desc":""));
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/prchaseOrdList.dow", callback);
	}

	@Override
	public void queryJuniorPartners(String loginName, int indexNo, int pageSize, boolean desc, String status, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "JuniorPartnerQy"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("loginName", loginName));
		params.add(new BasicNameValuePair("indexNo", String.valueOf(indexNo)));
		params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
		params.add(new BasicNameValuePair("sort", desc?"desc":""));
		// TextUtils.isEmpty is true for both null and "", so a missing status leaves the status
		// key out of the request altogether rather than sending it blank.
		if(!TextUtils.isEmpty(status)){
			params.add(new BasicNameValuePair("status", status));
		}
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/juniorPartnerQy.dow", callback);
	}

	@Override
	public void queryShareSettlements(String agentNum, int indexNo, int pageSize, boolean byDate, boolean desc, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "ShareSettleQuery"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("agentNum", agentNum));
		params.add(new BasicNameValuePair("indexNo", String.valueOf(indexNo)));
		params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
		// Exactly one of the two sort keys carries an order. With byDate true, dateSort is "desc"
		// or empty and amountSort is empty. With byDate false, dateSort is empty and amountSort is
		// "desc" or "asc". For example, byDate=false and desc=false sends amountSort="asc".
		if (byDate) {
			params.add(new BasicNameValuePair("dateSort", desc ? "desc" : ""));
			params.add(new BasicNameValuePair("amountSort", ""));
		} else {
			params.add(new BasicNameValuePair("dateSort", ""));
			params.add(new BasicNameValuePair("amountSort", desc ? "desc" : "asc"));
		}
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/shareSettleQuery.dow", callback);
	}

	@Override
	public void resendPaySms(String orderNo, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "fastPayRestCode"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		// The orderNo argument goes out under the payOrderNo key.
		params.add(new BasicNameValuePair("payOrderNo", orderNo));
		// Unlike the other requests in this class, this one signs through addSignature with true
		// instead of addSignatureNoDate.
		addSignature(true);
		post("https://203.0.113.76:8080/agent-inferserver/fastPayRestCode.dow", callback);
	}

	@Override
	public void queryOrderDetail(String loginName, String orderTermNum, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", ""));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("loginName", loginName));
		params.add(new BasicNameValuePair("orderTermNum", orderTermNum));
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/purOrdDetails.dow", callback);
	}

	@Override
	public void checkBankAuth(String agentNum, String orderNo, String payOrBack, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "getBankValOrd"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("agentNum", agentNum));
		params.add(new BasicNameValuePair("", orderNo));
		params.add(new BasicNameValuePair("txType", payOrBack));
		// payOrBack is dereferenced here, so a null value throws a NullPointerException after the
		// fields are added but before anything is posted.
		if(payOrBack.equals("0")){
			addSignatureNoDate();
		}else{
			addSignatureNoDate();
		}
		post("https://203.0.113.76:8080/agent-inferserver/getBankValOrd.dow", callback);
	}

	@Override
	public void confirmPay(String agentNum, String payOrderNo, String price, String loginName, String smsCode, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", ""));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("loginName", loginName));
		params.add(new BasicNameValuePair("payOrderNo", payOrderNo));
		params.add(new BasicNameValuePair("agentNum", agentNum));
		params.add(new BasicNameValuePair("", price));
		params.add(new BasicNameValuePair("smsCode", smsCode));
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/fastPayByJQB.dow", callback);
	}

	@Override
	public void prePay(String payOrderNo, String loginName, String mobileNum, String bankNo, String userName, String idCardNo, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "fastPayToken"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("loginName", loginName));
		// payOrderNo is sent under the orderNo key and userName under realName, so the parameter
		// names do not match the keys.
		params.add(new BasicNameValuePair("orderNo", payOrderNo));
		params.add(new BasicNameValuePair("realName", userName));
		params.add(new BasicNameValuePair("", bankNo));
		params.add(new BasicNameValuePair("mobileNo", mobileNum));
		params.add(new BasicNameValuePair("", idCardNo));
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/fastPayToken.dow", callback);
	}

	@Override
	public void validateBankCard(String agentNum, String bankNo, String name, String idCardType, String idCardNo, String mobileNo, String bankId,
			JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "frontBankCardValidate"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("agentNum", agentNum));
		params.add(new BasicNameValuePair("bankNo", bankNo));
		params.add(new BasicNameValuePair("name", name));
		// idCardType goes out under the all-lowercase key idcardtype while idCardNo uses idcardNo.
		// bankId is added before mobileNo, although the parameters list them the other way round.
		params.add(new BasicNameValuePair("idcardtype", idCardType));
		params.add(new BasicNameValuePair("idcardNo", idCardNo));
		params.add(new BasicNameValuePair("bankId", bankId));
		params.add(new BasicNameValuePair("mobileNo", mobileNo));
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/frontBankCardValidate.dow", callback);
	}

	@Override
	public void queryShareDetails(String agentId, String shareType, String startTime, String endTime, boolean desc, int indexNo, int pageSize,
			JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "ShareDetailQuery"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("shareType", shareType));
		params.add(new BasicNameValuePair("transDateStart", startTime));
		params.add(new BasicNameValuePair("transDateEnd", endTime));
		// "2".equals is used so that a null shareType falls into the else branch instead of
		// throwing. With shareType "2", no indexNo or pageSize is sent, and desc drives dateSort.
		// Any other value sends the paging fields and lets desc drive amountSort instead, which is
		// empty rather than "asc" when desc is false.
		if("2".equals(shareType)){
			params.add(new BasicNameValuePair("dateSort", desc ? "desc" : ""));
			params.add(new BasicNameValuePair("amountSort", ""));
		}else{
			params.add(new BasicNameValuePair("indexNo", indexNo+""));
			params.add(new BasicNameValuePair("pageSize", pageSize+""));
			params.add(new BasicNameValuePair("dateSort", ""));
			params.add(new BasicNameValuePair("amountSort", desc ? "desc" : ""));
		}
		// agentId is read from the shared GlobalParams.userId value at call time and added after
		// the sort fields.
		params.add(new BasicNameValuePair("agentId",GlobalParams.userId));
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/v6/shareDetailQuery.dow", callback);
	}

	@Override
	public void queryTradeAmounts(String agentNum, int indexNo, int pageSize, boolean byDate, boolean desc, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "tradeAmountQuery"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("agentNum", agentNum));
		params.add(new BasicNameValuePair("indexNo", String.valueOf(indexNo)));
		params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
		// Uses the same sort scheme as queryShareSettlements. byDate true sends only a date order,
		// while byDate false always sends an amount order of "desc" or "asc".
		if (byDate) {
			params.add(new BasicNameValuePair("dateSort", desc ? "desc" : ""));
			params.add(new BasicNameValuePair("amountSort", ""));
		} else {
			params.add(new BasicNameValuePair("dateSort", ""));
			params.add(new BasicNameValuePair("amountSort", desc ? "desc" : "asc"));
		}
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/tradeAmountQuery.dow", callback);
	}

	@Override
	public void applyRefund(String agentId, String orderTermNum, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "applyBack"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("agentId", agentId));
		params.add(new BasicNameValuePair("orderTermNum", orderTermNum));
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/applyBack.dow", callback);
	}

	@Override
	public void validateNextLevelPartner(String prePartnerName, String nextPartnerName, String phoneNum, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "nextLevelVail"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("prePartnerName", prePartnerName));
		params.add(new BasicNameValuePair("nextPartnerName", nextPartnerName));
		params.add(new BasicNameValuePair("phoneNum", phoneNum));
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/nextLevelVail.dow", callback);
	}

	/**
	 * Carries the nextPartnerName, prePartnerName and phoneNum fields that
	 * validateNextLevelPartner sends, plus sendCode and agentId, though in a different order.
	 */
	@Override
	public void createNextLevelPartner(String nextPartnerName, String sendCode, String phoneNum, String agentId, String prePartnerName, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "createNextLevelPartner"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("nextPartnerName", nextPartnerName));
		params.add(new BasicNameValuePair("sendCode", sendCode));
		params.add(new BasicNameValuePair("phoneNum", phoneNum));
		params.add(new BasicNameValuePair("agentId", agentId));
		params.add(new BasicNameValuePair("prePartnerName", prePartnerName));
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/createNextLevelPartner.dow", callback);
	}

	@Override
	public void deleteOrder(String agentId, String orderNo, JsonResponseCallback callback) {
		params.add(new BasicNameValuePair("interType", "deleteTerminalOrder"));
		params.add(new BasicNameValuePair("", "1.0.0.0.0"));
		params.add(new BasicNameValuePair("agentId", agentId));
		// The orderNo argument goes out under the terminalNo key, and this request goes to a v2
		// endpoint path.
		params.add(new BasicNameValuePair("terminalNo", orderNo));
		addSignatureNoDate();
		post("https://203.0.113.76:8080/agent-inferserver/v2/deleteTerminalOrder.dow", callback);
	}

}
