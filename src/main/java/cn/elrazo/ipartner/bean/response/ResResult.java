/*
 * Holds the bind outcome on top of BaseResponse: account, identity and phone details, an order
 * number and two status values, all as strings behind plain accessors.
 */
package cn.elrazo.ipartner.bean.response;

/**
 * Bind result 
 */

public class ResResult extends BaseResponse {

	private String agentNum;// 商户号
	private String bankNo;//收款人账号
	private String bindid;//协议号
	private String channelBank;//开户行行别
	private String idcardNo;//身份证号码
	/**
	 * idcardType is the one field with no label; it sits beside idcardNo, but the class never
	 * checks one against the other.
	 */
	private String idcardType;
	private String mobileno;//持卡人手机号码
	/**
	 * ordDtatus and status are separate fields with separate accessors, so setting one leaves the
	 * other untouched.
	 */
	private String ordDtatus;//订单状态
	private String ordNo;//订单号
	private String status;//状态
	private String userName;//持卡人姓名
	
	/**
	 * Getters return fields unchanged, so anything the response did not set reads as null.
	 */
	public String getAgentNum() {
		return agentNum;
	}
	public String getBankNo() {
		return bankNo;
	}
	public String getBindid() {
		return bindid;
	}
	public String getChannelBank() {
		return channelBank;
	}
	public String getIdcardNo() {
		return idcardNo;
	}
	public String getIdcardType() {
		return idcardType;
	}
	public String getMobileno() {
		return mobileno;
	}
	public String getOrdDtatus() {
		return ordDtatus;
	}
	public String getOrdNo() {
		return ordNo;
	}
	public String getStatus() {
		return status;
	}
	public String getUserName() {
		return userName;
	}
	public void setAgentNum(String agentNum) {
		this.agentNum = agentNum;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public void setBindid(String bindid) {
		this.bindid = bindid;
	}
	public void setChannelBank(String channelBank) {
		this.channelBank = channelBank;
	}
	public void setIdcardNo(String idcardNo) {
		this.idcardNo = idcardNo;
	}
	public void setIdcardType(String idcardType) {
		this.idcardType = idcardType;
	}
	public void setMobileno(String mobileno) {
		this.mobileno = mobileno;
	}
	public void setOrdDtatus(String ordDtatus) {
		this.ordDtatus = ordDtatus;
	}
	public void setOrdNo(String ordNo) {
		this.ordNo = ordNo;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	
	
}
