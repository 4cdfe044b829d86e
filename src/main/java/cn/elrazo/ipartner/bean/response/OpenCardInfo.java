/*
 * Holds a result code, an account number and holder name, a bank id and bank name, plus error
 * detail, an interface type, an extension column and a count. All nine fields are strings with one
 * getter and one setter each, and none of them is checked.
 */
package cn.elrazo.ipartner.bean.response;

public class OpenCardInfo extends BaseResponse {
	/**
	 * The result code is never compared or interpreted here; callers decide the outcome from its
	 * text, and errDataDetail is stored independently of it.
	 */
	private String resultCode;
	/**
	 * The account number stays text, so long digit runs and leading zeros are kept exactly.
	 */
	private String  openAccount;
	private String openAccountName;
	private String openBankId;
	private String openBankName;
	private String errDataDetail;
	private String interType;
	private String rspExtendColumn;
	/**
	 * Unlike the int counts in the list holders, this count is a String, so a value like "12" must
	 * be parsed before use and may be null.
	 */
	private String sumDatas;
	public String getErrDataDetail() {
		return errDataDetail;
	}
	public String getInterType() {
		return interType;
	}
	public String getOpenAccount() {
		return openAccount;
	}
	public String getOpenAccountName() {
		return openAccountName;
	}
	public String getOpenBankId() {
		return openBankId;
	}
	public String getOpenBankName() {
		return openBankName;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getRspExtendColumn() {
		return rspExtendColumn;
	}
	public String getSumDatas() {
		return sumDatas;
	}
	public void setErrDataDetail(String errDataDetail) {
		this.errDataDetail = errDataDetail;
	}
	public void setInterType(String interType) {
		this.interType = interType;
	}
	public void setOpenAccount(String openAccount) {
		this.openAccount = openAccount;
	}
	public void setOpenAccountName(String openAccountName) {
		this.openAccountName = openAccountName;
	}
	public void setOpenBankId(String openBankId) {
		this.openBankId = openBankId;
	}
	public void setOpenBankName(String openBankName) {
		this.openBankName = openBankName;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setRspExtendColumn(String rspExtendColumn) {
		this.rspExtendColumn = rspExtendColumn;
	}
	public void setSumDatas(String sumDatas) {
		this.sumDatas = sumDatas;
	}
	
	
}
