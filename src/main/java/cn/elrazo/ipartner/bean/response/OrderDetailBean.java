/*
 * Describes one order: an application time, order and payment numbers, pay status and type, and a
 * delivery address split into province, city, district and street. It also holds the receiver's
 * name and phone, shipping number, type and company, an order status, amounts and counts, and a
 * list of TerminalInfo rows. Every scalar is a String, counts and amounts included, so values are
 * stored and returned without parsing or checking.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.TerminalInfo;

import java.util.List;

public class OrderDetailBean extends BaseResponse {
	private String appTime;
	/**
	 * The flag is stored as text; only "0" and "1" carry the noted meanings, and any other value
	 * passes through unchanged.
	 */
	private String isback;//0,可退货1不可退货
	private String total;//总份数
	private String orderTermNum;//订单编号
	private String payOrderNum;//支付流水号
	/**
	 * Compare payStatus as a string, for example "4".equals(getPayStatus()) for a finished return;
	 * no enum or range check guards it.
	 */
	private String payStatus;//支付状态,0:未支付,1:已支付,2:其他,退货中3 退货完成4，退款失败5
	private String payType;
	private String province;
	private String city;
	private String district;
	/**
	 * The street address is stored apart from province, city and district; nothing here joins
	 * them, so the caller must build a full address and mind nulls.
	 */
	private String sendAddress;
	private String reseiveName;
	private String reseiveTel;
	private String sendNum;
	private String sendType;
	private String sendCompany;
	private String status;
	/**
	 * sumAmt is text, so a total such as "99.90" keeps its formatting but needs parsing before any
	 * arithmetic.
	 */
	private String sumAmt;
	/**
	 * totalRec and total are separate strings, and neither is checked against termDetail.size().
	 */
	private String totalRec;
	private List<TerminalInfo> termDetail;
	public String getAppTime() {
		return appTime;
	}
	public String getIsback() {
		return isback;
	}
	public String getTotal() {
		return total;
	}
	
	public String getOrderTermNum() {
		return orderTermNum;
	}
	public String getPayOrderNum() {
		return payOrderNum;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public String getPayType() {
		return payType;
	}
	public String getProvince() {
		return province;
	}
	public String getCity() {
		return city;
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
	public String getSendNum() {
		return sendNum;
	}
	public String getSendType() {
		return sendType;
	}
	public String getSendCompany() {
		return sendCompany;
	}
	public String getStatus() {
		return status;
	}
	public String getSumAmt() {
		return sumAmt;
	}
	public String getTotalRec() {
		return totalRec;
	}
	public List<TerminalInfo> getTermDetail() {
		return termDetail;
	}
	public void setAppTime(String appTime) {
		this.appTime = appTime;
	}
	public void setIsback(String isback) {
		this.isback = isback;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	
	public void setOrderTermNum(String orderTermNum) {
		this.orderTermNum = orderTermNum;
	}
	public void setPayOrderNum(String payOrderNum) {
		this.payOrderNum = payOrderNum;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setCity(String city) {
		this.city = city;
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
	public void setSendNum(String sendNum) {
		this.sendNum = sendNum;
	}
	public void setSendType(String sendType) {
		this.sendType = sendType;
	}
	public void setSendCompany(String sendCompany) {
		this.sendCompany = sendCompany;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSumAmt(String sumAmt) {
		this.sumAmt = sumAmt;
	}
	public void setTotalRec(String totalRec) {
		this.totalRec = totalRec;
	}
	/**
	 * The list reference is kept as given, so a caller that later changes it changes what
	 * getTermDetail returns.
	 */
	public void setTermDetail(List<TerminalInfo> termDetail) {
		this.termDetail = termDetail;
	}

	
	
}
