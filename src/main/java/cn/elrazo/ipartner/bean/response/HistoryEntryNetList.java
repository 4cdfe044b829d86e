/*
 * Response listing HistoryEntryNetInfo entries in merchantList, with totalRec as an int that reads
 * 0 when never set, while an absent list stays null.
 */
package cn.elrazo.ipartner.bean.response;

import java.util.List;

public class HistoryEntryNetList extends BaseResponse {

	private static final long serialVersionUID = -4521809065799793803L;

	private List<HistoryEntryNetInfo> merchantList;
	private int totalRec;

	public List<HistoryEntryNetInfo> getMerchantList() {
		return merchantList;
	}

	public int getTotalRec() {
		return totalRec;
	}

	public void setMerchantList(List<HistoryEntryNetInfo> merchantList) {
		this.merchantList = merchantList;
	}

	public void setTotalRec(int totalRec) {
		this.totalRec = totalRec;
	}

}
