/*
 * Wraps a response holding a list of QPOSProductTariffInfoBean entries plus a sumDatas string;
 * nothing here checks that the two agree.
 */
package cn.elrazo.ipartner.bean.response;

import java.util.List;

public class QPOSTariffInfoBean extends BaseResponse {

	private List<QPOSProductTariffInfoBean> resResult;
	private String sumDatas;
	public List<QPOSProductTariffInfoBean> getResResult() {
		return resResult;
	}

	public void setResResult(List<QPOSProductTariffInfoBean> resResult) {
		this.resResult = resResult;
	}

	public String getSumDatas() {
		return sumDatas;
	}

	public void setSumDatas(String sumDatas) {
		this.sumDatas = sumDatas;
	}



}
