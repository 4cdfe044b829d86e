/*
 * Holds one profit-share record for a merchant under an agent, with the amount and date kept as
 * raw strings. getFormatShareAmt builds the display text by prefixing a yuan sign, and it maps an
 * empty or zero amount to a fixed zero label.
 */
package cn.elrazo.ipartner.bean;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class ProfitDetailInfo {
	
	private String agentId;//代理商号	
	private String agentName;//代理商名称	
	private String mercName;//商户名称	
	private String mercNum;//商户号	
	private String shareAmt;//分润金额	
	private String transDate;//交易日期	
	
	/**
	 * The pattern groups digits by three and always shows two decimals, e.g. 1234.5 becomes
	 * "1,234.50" and 0.5 becomes ".50", since no integer digit is mandatory; getFormatShareAmt
	 * doesn't apply it.
	 */
	private transient DecimalFormat df = new DecimalFormat("##,###,###,###.00");
	
	public String getAgentId() {
		return agentId;
	}
	public String getAgentName() {
		return agentName;
	}
	public DecimalFormat getDf() {
		return df;
	}
	public String getFormatShareAmt() {
		// Only null, "" and the literal strings "0" and "0.00" map to "￥0.00"; any other text is
		// passed through unformatted, so "0.0" gives "￥0.0" and "12.5" gives "￥12.5".
		if( TextUtils.isEmpty(shareAmt) || "0".equals(shareAmt) || "0.00".equals(shareAmt)){
			return  "￥0.00";
		}
		return "￥"+shareAmt;
	}
	public String getMercName() {
		return mercName;
	}
	public String getMercNum() {
		return mercNum;
	}
	public String getShareAmt() {
		return shareAmt;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}
	
	public void setDf(DecimalFormat df) {
		this.df = df;
	}
	public void setMercName(String mercName) {
		this.mercName = mercName;
	}
	public void setMercNum(String mercNum) {
		this.mercNum = mercNum;
	}
	
	public void setShareAmt(String shareAmt) {
		this.shareAmt = shareAmt;
	}
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
	
}
