/*
 * Holds the values of a login result: partner and agent identity, counts, points and star level,
 * review and account status codes, and a set of month-to-date trade and profit-share figures, plus
 * a list of BusStatusInfo entries. Every counter and amount is kept as a String, even those that
 * read as numbers, so this class does no arithmetic, rounding or parsing, and callers must convert
 * values themselves. Each field has exactly one getter and one setter, and they only read or write
 * that field.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.BusStatusInfo;

import java.util.List;

public class LoginInfo extends BaseResponse {
	
	private static final long serialVersionUID = -2582131997561095540L;

	/**
	 * Counts such as this one arrive as text; an empty or non-numeric value passes through
	 * untouched, so parse it with care.
	 */
	private String agentCount; // 合伙人总数

	private String agentId; // 代理商ID

	private String agentName; // 合伙人名字（合伙人账号）

	private String agentNum;// 代理商CODE 推荐二维码需要

	private String allTradeAmount; // 累计交易总额(本自然月内)

	private String branchId; // 代理商branchid

	/**
	 * The setter keeps the list it is given and the getter hands back that same reference, so
	 * edits on either side are shared; the field is null until set.
	 */
	private List<BusStatusInfo> busStatus; // 状态金额

	/**
	 * Nothing computes this total here: changing posExtraShare or qposExtraShare leaves it exactly
	 * as it was.
	 */
	private String extraShareSum; //优惠分润总额(本自然月内)

	private String integralBalance; // 总积分

	private String integralGrade; // 星级

	/**
	 * The code is a string, so compare with "0".equals(isCheck) rather than numerically; a value
	 * outside 0 and 1 is stored without complaint.
	 */
	private String isCheck; // 是否审核 0 未审核 1审核

	/**
	 * Only the raw code text is kept; nothing maps it to a level or rejects codes other than 0, 1
	 * and 2.
	 */
	private String isShowLevel; // 代理商级别 0 一级代理 1 二级代理 2 一级事业部

	private String merchantCount; // 商户总数

	private String merchantShareSum; //普通分润总额(本自然月内)

	private String message;

	private String netMerchantByThisMonth; // 旗下商户本月交易总额

	private String posExtraShare; //优惠分润(本自然月内)

	private String posShare; //普通分润(本自然月内)

	/**
	 * This field is held apart from posShare and posExtraShare even though its comment reads the
	 * same; each of the four share fields is set and read on its own.
	 */
	private String qposExtraShare; //优惠分润(本自然月内)

	private String qposShare; //普通分润(本自然月内)

	private String recoShareSum; //推荐分润总额(本自然月内)

	private String settleSum; // 已分润金额

	/**
	 * Like isCheck, this is a text code; a null status means the setter was never called, not that
	 * review passed.
	 */
	private String status;// 账号状态 0 审核通过 1 驳回

	private String telephone;

	private String tradeAmountByLastDay; // 昨日交易额

	/**
	 * This value, allTradeAmount and the share sums are all independent strings; for example,
	 * setting this one to "1000.00" leaves allTradeAmount unchanged.
	 */
	private String tradeAmountByThisMonth; //本自然月交易总额

	private String userId; // 合伙人ID

	/**
	 * userName and agentName are separate fields, and setting one never fills the other.
	 */
	private String userName;

	public String getAgentCount() {
		return agentCount;
	}

	public String getAgentId() {
		return agentId;
	}

	public String getAgentName() {
		return agentName;
	}

	public String getAgentNum() {
		return agentNum;
	}

	public String getAllTradeAmount() {
		return allTradeAmount;
	}

	public String getBranchId() {
		return branchId;
	}

	public List<BusStatusInfo> getBusStatus() {
		return busStatus;
	}

	public String getExtraShareSum() {
		return extraShareSum;
	}

	public String getIntegralBalance() {
		return integralBalance;
	}

	public String getIntegralGrade() {
		return integralGrade;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public String getIsShowLevel() {
		return isShowLevel;
	}

	public String getMerchantCount() {
		return merchantCount;
	}

	public String getMerchantShareSum() {
		return merchantShareSum;
	}

	public String getMessage() {
		return message;
	}

	public String getNetMerchantByThisMonth() {
		return netMerchantByThisMonth;
	}

	public String getPosExtraShare() {
		return posExtraShare;
	}

	public String getPosShare() {
		return posShare;
	}

	public String getQposExtraShare() {
		return qposExtraShare;
	}

	public String getQposShare() {
		return qposShare;
	}

	public String getRecoShareSum() {
		return recoShareSum;
	}

	public String getSettleSum() {
		return settleSum;
	}

	public String getStatus() {
		return status;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getTradeAmountByLastDay() {
		return tradeAmountByLastDay;
	}

	public String getTradeAmountByThisMonth() {
		return tradeAmountByThisMonth;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAgentCount(String agentCount) {
		this.agentCount = agentCount;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public void setAgentNum(String agentNum) {
		this.agentNum = agentNum;
	}

	public void setAllTradeAmount(String allTradeAmount) {
		this.allTradeAmount = allTradeAmount;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public void setBusStatus(List<BusStatusInfo> busStatus) {
		this.busStatus = busStatus;
	}

	public void setExtraShareSum(String extraShareSum) {
		this.extraShareSum = extraShareSum;
	}

	public void setIntegralBalance(String integralBalance) {
		this.integralBalance = integralBalance;
	}

	public void setIntegralGrade(String integralGrade) {
		this.integralGrade = integralGrade;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}

	public void setIsShowLevel(String isShowLevel) {
		this.isShowLevel = isShowLevel;
	}

	public void setMerchantCount(String merchantCount) {
		this.merchantCount = merchantCount;
	}

	public void setMerchantShareSum(String merchantShareSum) {
		this.merchantShareSum = merchantShareSum;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNetMerchantByThisMonth(String netMerchantByThisMonth) {
		this.netMerchantByThisMonth = netMerchantByThisMonth;
	}

	public void setPosExtraShare(String posExtraShare) {
		this.posExtraShare = posExtraShare;
	}

	public void setPosShare(String posShare) {
		this.posShare = posShare;
	}

	public void setQposExtraShare(String qposExtraShare) {
		this.qposExtraShare = qposExtraShare;
	}

	public void setQposShare(String qposShare) {
		this.qposShare = qposShare;
	}

	public void setRecoShareSum(String recoShareSum) {
		this.recoShareSum = recoShareSum;
	}

	public void setSettleSum(String settleSum) {
		this.settleSum = settleSum;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTradeAmountByLastDay(String tradeAmountByLastDay) {
		this.tradeAmountByLastDay = tradeAmountByLastDay;
	}

	public void setTradeAmountByThisMonth(String tradeAmountByThisMonth) {
		this.tradeAmountByThisMonth = tradeAmountByThisMonth;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	

}
