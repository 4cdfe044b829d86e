/*
 * Carries a POS shop's location and contact details: the full address, a city and a region each
 * kept as a code plus a display name, the shop's phone and name, and the terminal type and number.
 * Every member is a plain accessor with no validation.
 */
package cn.elrazo.ipartner.bean;

public class PosAddressInfo {
	
	private String shopAddress;//详细地址

	/**
	 * Each code and its display name below are set separately, and nothing keeps the pair
	 * consistent.
	 */
	private String shopCity;//带伟市
	private String shopCityStr;//带伟市名
	
	private String shopProv;//区域
	private String shopProvStr;//区域名
	
	private String shopTel;//门店电话
	private String shopName;//门店名称
	
	/**
	 * Starts as an empty string, so getTermType returns "" rather than null until it is set; the
	 * other fields start as null.
	 */
	private String termType="";
	
	private String termNo;
	
	public String getShopAddress() {
		return shopAddress;
	}

	public String getShopCity() {
		return shopCity;
	}

	public String getShopCityStr() {
		return shopCityStr;
	}

	public String getShopName() {
		return shopName;
	}

	public String getShopProv() {
		return shopProv;
	}
	public String getShopProvStr() {
		return shopProvStr;
	}

	public String getShopTel() {
		return shopTel;
	}

	
	public String getTermNo() {
		return termNo;
	}

	public String getTermType() {
		return termType;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public void setShopCity(String shopCity) {
		this.shopCity = shopCity;
	}

	public void setShopCityStr(String shopCityStr) {
		this.shopCityStr = shopCityStr;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setShopProv(String shopProv) {
		this.shopProv = shopProv;
	}

	public void setShopProvStr(String shopProvStr) {
		this.shopProvStr = shopProvStr;
	}

	public void setShopTel(String shopTel) {
		this.shopTel = shopTel;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}

	public void setTermType(String termType) {
		this.termType = termType;
	}
	
}
