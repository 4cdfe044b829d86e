/*
 * Pairs a merchant type with its merchant code, both plain strings with no checks.
 */
package cn.elrazo.ipartner.bean.response;

public class CompanyTypeBean {
	
	private String mercType;
	private String mercCode;
	public String getMercType() {
		return mercType;
	}
	public String getMercCode() {
		return mercCode;
	}
	public void setMercType(String mercType) {
		this.mercType = mercType;
	}
	public void setMercCode(String mercCode) {
		this.mercCode = mercCode;
	}
	
	
}
