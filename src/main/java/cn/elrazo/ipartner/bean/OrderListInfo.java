/*
 * Holds a list of OrderInfo entries under termDetail, with a plain getter and setter.
 */
package cn.elrazo.ipartner.bean;

import java.util.List;

public class OrderListInfo {

	private List<OrderInfo> termDetail;

	public List<OrderInfo> getTermDetail() {
		return termDetail;
	}

	public void setTermDetail(List<OrderInfo> termDetail) {
		this.termDetail = termDetail;
	}

}
