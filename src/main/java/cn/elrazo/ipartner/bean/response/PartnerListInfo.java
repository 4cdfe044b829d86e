/*
 * Pairs a record count with a list of PartnerInfo entries; both are stored and returned as given.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.PartnerInfo;

import java.util.List;

public class PartnerListInfo  extends BaseResponse {
	private static final long serialVersionUID = 84506254817454054L;
	private int totalRec;// 记录总数
	/**
	 * The list is null when never set while totalRec then reads 0, so check the list before
	 * iterating.
	 */
	private List<PartnerInfo> juniorPartnerEntity;// 合伙人信息
	
	
	public List<PartnerInfo> getJuniorPartnerEntity() {
		return juniorPartnerEntity;
	}
	public int getTotalRec() {
		return totalRec;
	}
	public void setJuniorPartnerEntity(List<PartnerInfo> juniorPartnerEntity) {
		this.juniorPartnerEntity = juniorPartnerEntity;
	}
	public void setTotalRec(int totalRec) {
		this.totalRec = totalRec;
	}
	
	
}
