/*
 * Pairs a list of MerchantInfo entries with a total count, storing both exactly as given.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.MerchantInfo;

import java.util.List;

public class MercListInfo extends BaseResponse{
	/**
	 * Nothing ties this total to merList.size(), and it reads 0 until set.
	 */
	private int totalRec;//总计条数
	private List<MerchantInfo> merList;
	
	public List<MerchantInfo> getMerList() {
		return merList;
	}
	public int getTotalRec() {
		return totalRec;
	}
	
	public void setMerList(List<MerchantInfo> merList) {
		this.merList = merList;
	}
	public void setTotalRec(int totalRec) {
		this.totalRec = totalRec;
	}
	
	
}
