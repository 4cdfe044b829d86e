/*
 * Describes one terminal model offered for purchase: its type, business flag, model, price, the
 * quantity the user picked, several picture addresses and a purchasable status. It is
 * Serializable, so a whole instance can be passed along as one object. The five-argument
 * constructor fills the identity, price and status, and it leaves the pictures null and
 * purchaseNum at 0.
 */
package cn.elrazo.ipartner.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class TerminalInfo implements Serializable {
	
	private String termTid; // 终端类型
	private String busType; // 业务类型标志位
	private String termMod; // 终端型号
	private String termPrice; // 终端价格
	
	/**
	 * As a primitive int this reads 0 when never set, while the String fields read null.
	 */
	private int purchaseNum;// 购买数量
	
	private String pictureOne; // 终端图片地址
	private String pictureTwo; // 终端签购单样式图片
	private String pictureThree; // 终端说明样式图片
	private String pictureDow; //办理方式（统一签购单）图片地址
	
	/**
	 * The status is compared as text, so "0" and "1" must be matched as strings, not numbers.
	 */
	private String status; // 终端状态 1:不可购买 0:可购买
	
	public TerminalInfo() {
		super();
	}

	/**
	 * The price stays a string here; any arithmetic on it requires parsing first.
	 */
	public TerminalInfo(String termTid, String busType, String termMod,String termPrice, String status) {
		super();
		this.termTid = termTid;
		this.busType = busType;
		this.termMod = termMod;
		this.termPrice = termPrice;
		this.status = status;
	}

	public String getBusType() {
		return busType;
	}

	

	public String getPictureDow() {
		return pictureDow;
	}
	
	public String getPictureOne() {
		return pictureOne;
	}

	public String getPictureThree() {
		return pictureThree;
	}

	public String getPictureTwo() {
		return pictureTwo;
	}

	public int getPurchaseNum() {
		return purchaseNum;
	}

	public String getStatus() {
		return status;
	}

	public String getTermMod() {
		return termMod;
	}

	public String getTermPrice() {
		return termPrice;
	}

	public String getTermTid() {
		return termTid;
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}

	public void setPictureDow(String pictureDow) {
		this.pictureDow = pictureDow;
	}

	public void setPictureOne(String pictureOne) {
		this.pictureOne = pictureOne;
	}

	public void setPictureThree(String pictureThree) {
		this.pictureThree = pictureThree;
	}

	public void setPictureTwo(String pictureTwo) {
		this.pictureTwo = pictureTwo;
	}


	public void setPurchaseNum(int purchaseNum) {
		this.purchaseNum = purchaseNum;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTermMod(String termMod) {
		this.termMod = termMod;
	}

	public void setTermPrice(String termPrice) {
		this.termPrice = termPrice;
	}

	public void setTermTid(String termTid) {
		this.termTid = termTid;
	}
	
}
