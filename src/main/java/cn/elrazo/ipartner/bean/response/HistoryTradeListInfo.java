/*
 * Holds a history result with a creation time, an amount kept as text, a record count and a list
 * of HistoryProfitInfo rows under tradeAmount. Every field is stored and returned exactly as
 * given.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.HistoryProfitInfo;

import java.util.List;

public class HistoryTradeListInfo extends BaseResponse {
	private static final long serialVersionUID = -4521809065799793803L;
	private String createTime;
	private String shareSettleamt;
	private int totalRec;
	/**
	 * Despite its name this field is a list of HistoryProfitInfo rows, not an amount; the stored
	 * reference is returned unchanged.
	 */
	private List<HistoryProfitInfo> tradeAmount;
	
	public String getCreateTime() {
		return createTime;
	}
	public String getShareSettleamt() {
		return shareSettleamt;
	}
	public int getTotalRec() {
		return totalRec;
	}
	public List<HistoryProfitInfo> getTradeAmount() {
		return tradeAmount;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setShareSettleamt(String shareSettleamt) {
		this.shareSettleamt = shareSettleamt;
	}
	public void setTotalRec(int totalRec) {
		this.totalRec = totalRec;
	}
	public void setTradeAmount(List<HistoryProfitInfo> tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	
	
	
	
}
