/*
 * Holds one entry of a bank list: id, code, two separate name fields, a link bank number and a
 * status, all plain strings. bankSubName and bankSumName are stored independently, and setting one
 * never changes the other.
 */
package cn.elrazo.ipartner.bean.response;

public class BankBean {
	
	private String bankSubName;
	private String bankId;
	private String bankSumName;
	private String bankCode;
	/**
	 * A free-form string; no allowed values are enforced here.
	 */
	private String status;
	private String linkBankNum;

	

	public String getBankCode() {
		return bankCode;
	}

	public String getBankId() {
		return bankId;
	}

	public String getBankSubName() {
		return bankSubName;
	}

	public String getBankSumName() {
		return bankSumName;
	}

	public String getLinkBankNum() {
		return linkBankNum;
	}

	public String getStatus() {
		return status;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public void setBankSubName(String bankSubName) {
		this.bankSubName = bankSubName;
	}

	public void setBankSumName(String bankSumName) {
		this.bankSumName = bankSumName;
	}

	public void setLinkBankNum(String linkBankNum) {
		this.linkBankNum = linkBankNum;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
}
