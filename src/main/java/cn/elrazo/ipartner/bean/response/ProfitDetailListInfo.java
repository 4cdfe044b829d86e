/*
 * Holds two separate lists of ProfitDetailInfo entries, one for agents and one for large
 * merchants, and a single bill count. Each of the three is set and read on its own.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.ProfitDetailInfo;

import java.util.List;

public class ProfitDetailListInfo extends BaseResponse {
	private static final long serialVersionUID = -2565107066438807097L;
	/**
	 * One count covers the whole response, not each list; nothing checks it against either list's
	 * size, and it reads 0 until set.
	 */
	private int totalRec; // 账单总数
	private List<ProfitDetailInfo> shareDetailForAgent; // 代理商未入账信息列表
	/**
	 * Either list may be null while the other is set, so test each one before iterating.
	 */
	private List<ProfitDetailInfo> shareDetailForMerchant; // 大商户未入账信息列表
	
	public List<ProfitDetailInfo> getShareDetailForAgent() {
		return shareDetailForAgent;
	}
	public List<ProfitDetailInfo> getShareDetailForMerchant() {
		return shareDetailForMerchant;
	}
	public int getTotalRec() {
		return totalRec;
	}
	public void setShareDetailForAgent(
			List<ProfitDetailInfo> shareDetailForAgent) {
		this.shareDetailForAgent = shareDetailForAgent;
	}
	public void setShareDetailForMerchant(List<ProfitDetailInfo> shareDetailForMerchant) {
		this.shareDetailForMerchant = shareDetailForMerchant;
	}
	public void setTotalRec(int totalRec) {
		this.totalRec = totalRec;
	}
	
	
}
