/*
 * Response carrying the list of AreaBean province entries in listMap, plus an extra
 * rspExtendColumn string, on top of what BaseResponse holds.
 */
package cn.elrazo.ipartner.bean.response;

import java.util.List;

public class AreasBeanInfo extends BaseResponse{
	
	private String rspExtendColumn;
	private List<AreaBean> listMap;
	
	public String getRspExtendColumn() {
		return rspExtendColumn;
	}
	public void setRspExtendColumn(String rspExtendColumn) {
		this.rspExtendColumn = rspExtendColumn;
	}
	
	public List<AreaBean> getListMap() {
		return listMap;
	}
	public void setListMap(List<AreaBean> listMap) {
		this.listMap = listMap;
	}
	
	
}
