/*
 * Generic list response: listMap holds entries of type T next to sumDatas and rspExtendColumn
 * strings, on top of BaseResponse. Because T is erased at runtime, whatever fills this object must
 * be given the element type from outside.
 */
package cn.elrazo.ipartner.bean.response;

import java.util.List;

public class BaseListInfoBean<T> extends BaseResponse{
	
	private String rspExtendColumn;
	private String sumDatas;
	private List<T> listMap;
	public String getRspExtendColumn() {
		return rspExtendColumn;
	}
	public String getSumDatas() {
		return sumDatas;
	}
	public List<T> getListMap() {
		return listMap;
	}
	public void setRspExtendColumn(String rspExtendColumn) {
		this.rspExtendColumn = rspExtendColumn;
	}
	public void setSumDatas(String sumDatas) {
		this.sumDatas = sumDatas;
	}
	public void setListMap(List<T> listMap) {
		this.listMap = listMap;
	}

}
