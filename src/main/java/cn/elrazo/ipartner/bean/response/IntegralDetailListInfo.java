/*
 * Wraps a count and a list of IntegralDetailInfo rows; both are stored and returned as given.
 */
package cn.elrazo.ipartner.bean.response;

import java.util.List;

public class IntegralDetailListInfo  extends BaseResponse {
	private static final long serialVersionUID = -4521809065799793803L;
	/**
	 * The count is set separately from the list and reads 0 until set, so an empty or null list
	 * can still come with a nonzero count.
	 */
	private int sumDatas;// 记录总数
	private List<IntegralDetailInfo> integralDetailList;// 积分明细
	
	
	public List<IntegralDetailInfo> getIntegralDetailList() {
		return integralDetailList;
	}
	public int getSumDatas() {
		return sumDatas;
	}
	public void setIntegralDetailList(
			List<IntegralDetailInfo> integralDetailList) {
		this.integralDetailList = integralDetailList;
	}
	public void setSumDatas(int sumDatas) {
		this.sumDatas = sumDatas;
	}
	
	
}
