/*
 * Carries one tariff entry as five text fields with plain accessors and no checks; it is the
 * element type of the list held by QPOSTariffInfoBean.
 */
package cn.elrazo.ipartner.bean.response;

import java.io.Serializable;

public class QPOSProductTariffInfoBean implements Serializable {
	private String cateCode;
	private String feeCode;
	/**
	 * feeRate and maxFee stay strings, so any arithmetic on them needs parsing by the reader,
	 * including a plan for null.
	 */
	private String feeRate;
	private String maxFee;
	private String stanType;

	public String getCateCode() {
		return cateCode;
	}

	public String getFeeCode() {
		return feeCode;
	}

	public String getFeeRate() {
		return feeRate;
	}

	public String getMaxFee() {
		return maxFee;
	}

	public String getStanType() {
		return stanType;
	}

	public void setCateCode(String cateCode) {
		this.cateCode = cateCode;
	}

	public void setFeeCode(String feeCode) {
		this.feeCode = feeCode;
	}

	public void setFeeRate(String feeRate) {
		this.feeRate = feeRate;
	}

	public void setMaxFee(String maxFee) {
		this.maxFee = maxFee;
	}

	public void setStanType(String stanType) {
		this.stanType = stanType;
	}


}
