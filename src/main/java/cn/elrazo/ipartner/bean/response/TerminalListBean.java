/*
 * Wraps a response carrying a list of TerminalInfo items, named listTermType, and an
 * rspExtendColumn string; accessors store and return the list reference they are given.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.TerminalInfo;

import java.util.List;

public class TerminalListBean extends BaseResponse {
	private List<TerminalInfo> listTermType;
	private String rspExtendColumn;
	public List<TerminalInfo> getListTermType() {
		return listTermType;
	}
	public String getRspExtendColumn() {
		return rspExtendColumn;
	}
	public void setListTermType(List<TerminalInfo> listTermType) {
		this.listTermType = listTermType;
	}
	public void setRspExtendColumn(String rspExtendColumn) {
		this.rspExtendColumn = rspExtendColumn;
	}

	
}
