/*
 * Holds descriptive text for one merchant: its name, branch, contact name and phone, and a
 * province, city and address triple. All seven fields are independent strings with plain getters
 * and setters. Nothing here builds a full address or checks the phone format, so a caller joining
 * provName, cityName and address must handle nulls itself.
 */
package cn.elrazo.ipartner.bean.response;

public class MercPosBean extends BaseResponse {

	private String address;
	private String branchName;
	private String busLinkName;
	/**
	 * The phone is kept as text, so leading zeros and separators survive as given.
	 */
	private String busLinkTel;
	private String cityName;
	private String mercName;
	private String provName;
	public String getAddress() {
		return address;
	}
	public String getBranchName() {
		return branchName;
	}
	public String getBusLinkName() {
		return busLinkName;
	}
	public String getBusLinkTel() {
		return busLinkTel;
	}
	public String getCityName() {
		return cityName;
	}
	public String getMercName() {
		return mercName;
	}
	public String getProvName() {
		return provName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public void setBusLinkName(String busLinkName) {
		this.busLinkName = busLinkName;
	}
	public void setBusLinkTel(String busLinkTel) {
		this.busLinkTel = busLinkTel;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setMercName(String mercName) {
		this.mercName = mercName;
	}
	public void setProvName(String provName) {
		this.provName = provName;
	}
	
	
	
	
    
    
}
