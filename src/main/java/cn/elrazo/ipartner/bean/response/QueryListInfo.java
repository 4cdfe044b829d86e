/*
 * Wraps a response carrying a list of ListInfo items, named listMap, and an rspExtendColumn
 * string; the setter stores the list reference it is given.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.ListInfo;

import java.util.List;

public class QueryListInfo extends BaseResponse {
	private List<ListInfo> listMap;
	private String rspExtendColumn;
	public List<ListInfo> getListMap() {
		return listMap;
	}
	public String getRspExtendColumn() {
		return rspExtendColumn;
	}
	public void setListMap(List<ListInfo> listMap) {
		this.listMap = listMap;
	}
	public void setRspExtendColumn(String rspExtendColumn) {
		this.rspExtendColumn = rspExtendColumn;
	}

	
}
