/*
 * Groups three QPOSProductBean values, one each for oneLevel, twoLevel and threeLevel, with a
 * QPOSProductTariffInfoBean and an ApplyMercQposInfo result. Each is set and read independently of
 * the others.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.ApplyMercQposInfo;

public class MercQPOSBean extends BaseResponse {
    /**
     * Each level is a separate reference that stays null until set; setting one level never fills
     * the others.
     */
    private QPOSProductBean oneLevel;
    private QPOSProductBean twoLevel;
	private QPOSProductBean threeLevel;
	/**
	 * Despite the name, this is a single QPOSProductTariffInfoBean, not a list.
	 */
	private QPOSProductTariffInfoBean feedRateList;
	private ApplyMercQposInfo result;
	public QPOSProductBean getOneLevel() {
		return oneLevel;
	}
	public QPOSProductBean getTwoLevel() {
		return twoLevel;
	}
	public QPOSProductBean getThreeLevel() {
		return threeLevel;
	}
	public QPOSProductTariffInfoBean getFeedRateList() {
		return feedRateList;
	}
	public ApplyMercQposInfo getResult() {
		return result;
	}
	public void setOneLevel(QPOSProductBean oneLevel) {
		this.oneLevel = oneLevel;
	}
	public void setTwoLevel(QPOSProductBean twoLevel) {
		this.twoLevel = twoLevel;
	}
	public void setThreeLevel(QPOSProductBean threeLevel) {
		this.threeLevel = threeLevel;
	}
	public void setFeedRateList(QPOSProductTariffInfoBean feedRateList) {
		this.feedRateList = feedRateList;
	}
	public void setResult(ApplyMercQposInfo result) {
		this.result = result;
	}
	
	
}
