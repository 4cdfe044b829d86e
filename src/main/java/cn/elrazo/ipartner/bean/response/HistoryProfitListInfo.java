/*
 * Holds one history result: a creation time, a list of HistoryProfitInfo rows under shareSettle,
 * an amount kept as text and a record count. Each is reached only through its own getter and
 * setter, with no checks or conversion.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.HistoryProfitInfo;

import java.util.List;

public class HistoryProfitListInfo extends BaseResponse {
	private static final long serialVersionUID = -4521809065799793803L;
	private String createTime;
	/**
	 * The setter keeps the list reference it is given, so later changes to that list show up
	 * through getShareSettle.
	 */
	private List<HistoryProfitInfo> shareSettle;
	private String shareSettleamt;
	/**
	 * totalRec is set on its own and is never checked against the size of shareSettle; it reads 0
	 * until set.
	 */
	private int totalRec;
	
	public String getCreateTime() {
		return createTime;
	}
	public List<HistoryProfitInfo> getShareSettle() {
		return shareSettle;
	}
	public String getShareSettleamt() {
		return shareSettleamt;
	}
	public int getTotalRec() {
		return totalRec;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setShareSettle(List<HistoryProfitInfo> shareSettle) {
		this.shareSettle = shareSettle;
	}
	public void setShareSettleamt(String shareSettleamt) {
		this.shareSettleamt = shareSettleamt;
	}
	public void setTotalRec(int totalRec) {
		this.totalRec = totalRec;
	}
	
	
	
	

}
