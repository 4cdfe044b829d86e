/*
 * Holds one month's merchant counts: the total and the newly added number, both strings, with the
 * month in time. It is Serializable without a declared serialVersionUID, so the JVM derives one
 * from the class shape.
 */
package cn.elrazo.ipartner.bean.response;

import java.io.Serializable;

public class HistoryEntryNetInfo implements Serializable{

	private String merchantAllNum;//所有商户数量

    private String merchantNum;//新增商户数量

    private String time;//月份   

	public String getMerchantAllNum() {
		return merchantAllNum;
	}

	public String getMerchantNum() {
		return merchantNum;
	}

	public String getTime() {
		return time;
	}

	public void setMerchantAllNum(String merchantAllNum) {
		this.merchantAllNum = merchantAllNum;
	}

	public void setMerchantNum(String merchantNum) {
		this.merchantNum = merchantNum;
	}

	public void setTime(String time) {
		this.time = time;
	}
    
    
}
