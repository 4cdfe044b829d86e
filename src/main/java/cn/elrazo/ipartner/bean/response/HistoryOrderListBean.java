/*
 * Holds one pickup-history order: terminal count, send type, status, a purchase list string and
 * total amount, the delivery address and receiver, payment details, and the order's line items in
 * purchaseOrdSubEntity. Every numeric value arrives as a string, including totalRec, which
 * HistoryEntryNetList keeps as an int. All members are plain accessors, so consistency between
 * related fields is left to whoever fills the object.
 */
package cn.elrazo.ipartner.bean.response;

import java.util.List;

/**
 * 提货历史查询
 */
public class HistoryOrderListBean extends BaseResponse{

	private String orderTermNum;
	private String sendType;
	private String status;
	/**
	 * A single string held apart from the purchaseOrdSubEntity list; the two are set separately
	 * and never synchronised.
	 */
	private String purchaselist;
	private String loginName;
	/**
	 * The total amount is text, so any sum or comparison must parse it first.
	 */
	private String sumAmt;
	private String province;
	private String city;
	private String district;
	private String sendAddress;
	private String reseiveName;
	private String reseiveTel;
	/**
	 * A string here, unlike the int of the same name in HistoryEntryNetList, so code sharing both
	 * must convert.
	 */
	private String totalRec;
	private String sumDatas;
	/**
	 * Stored independently of payStatus; nothing here checks that, for example, a paid flag "0"
	 * comes with payStatus "1".
	 */
	private String payInfo;//是否支付 0已支付 1未支付
	private String payType;//支付渠道
	private String payOrderNum;//支付流水号
	private String payStatus;//支付状态 0:交易中 1:支付成功 2:支付失败
	private String appTime;
	/**
	 * Null until set, so callers must check before iterating the line items.
	 */
	private List<PurchaseOrdSubEntity> purchaseOrdSubEntity;//订单内容
	public String getOrderTermNum() {
		return orderTermNum;
	}
	public String getSendType() {
		return sendType;
	}
	public String getStatus() {
		return status;
	}
	public String getPurchaselist() {
		return purchaselist;
	}
	public String getLoginName() {
		return loginName;
	}
	public String getSumAmt() {
		return sumAmt;
	}
	public String getProvince() {
		return province;
	}
	public String getDistrict() {
		return district;
	}
	public String getSendAddress() {
		return sendAddress;
	}
	public String getReseiveName() {
		return reseiveName;
	}
	public String getReseiveTel() {
		return reseiveTel;
	}
	public String getTotalRec() {
		return totalRec;
	}
	public String getSumDatas() {
		return sumDatas;
	}
	public void setOrderTermNum(String orderTermNum) {
		this.orderTermNum = orderTermNum;
	}
	public void setSendType(String sendType) {
		this.sendType = sendType;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setPurchaselist(String purchaselist) {
		this.purchaselist = purchaselist;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public void setSumAmt(String sumAmt) {
		this.sumAmt = sumAmt;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setSendAddress(String sendAddress) {
		this.sendAddress = sendAddress;
	}
	public void setReseiveName(String reseiveName) {
		this.reseiveName = reseiveName;
	}
	public void setReseiveTel(String reseiveTel) {
		this.reseiveTel = reseiveTel;
	}
	public void setTotalRec(String totalRec) {
		this.totalRec = totalRec;
	}
	public void setSumDatas(String sumDatas) {
		this.sumDatas = sumDatas;
	}
	public List<PurchaseOrdSubEntity> getPurchaseOrdSubEntity() {
		return purchaseOrdSubEntity;
	}
	public void setPurchaseOrdSubEntity(
			List<PurchaseOrdSubEntity> purchaseOrdSubEntity) {
		this.purchaseOrdSubEntity = purchaseOrdSubEntity;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getPayInfo() {
		return payInfo;
	}
	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getPayOrderNum() {
		return payOrderNum;
	}
	public void setPayOrderNum(String payOrderNum) {
		this.payOrderNum = payOrderNum;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public String getAppTime() {
		return appTime;
	}
	public void setAppTime(String appTime) {
		this.appTime = appTime;
	}

}
