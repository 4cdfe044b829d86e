/*
 * Wraps a response holding a list of QPOSProductBean items together with a separate sumDatas
 * string, on top of whatever BaseResponse carries.
 */
package cn.elrazo.ipartner.bean.response;

import java.util.List;

public class QPOSProductListBean extends BaseResponse {
	private List<QPOSProductBean> resResult;
	private String sumDatas;
	public List<QPOSProductBean> getResResult() {
		return resResult;
	}
	public String getSumDatas() {
		return sumDatas;
	}
	public void setResResult(List<QPOSProductBean> resResult) {
		this.resResult = resResult;
	}
	public void setSumDatas(String sumDatas) {
		this.sumDatas = sumDatas;
	}

	
}
