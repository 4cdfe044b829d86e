/*
 * Holds a count and a list of PicInfo entries; the count is a String and is not tied to the list's
 * size.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.PicInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is declared directly here, so the fixed serialVersionUID below governs this class's
 * serialized form.
 */
public class PQualifyPicsInfo extends BaseResponse  implements Serializable {
	private static final long serialVersionUID = 1042622945050733386L;
	private String sumDatas;
	private List<PicInfo> param;
	public String getSumDatas() {
		return sumDatas;
	}
	public List<PicInfo> getParam() {
		return param;
	}
	public void setSumDatas(String sumDatas) {
		this.sumDatas = sumDatas;
	}
	public void setParam(List<PicInfo> param) {
		this.param = param;
	}
	

}
