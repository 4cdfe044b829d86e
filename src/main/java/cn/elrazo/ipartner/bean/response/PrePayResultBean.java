/*
 * Holds an order number and an agent number as plain strings, stored and returned unchanged.
 */
package cn.elrazo.ipartner.bean.response;

public class PrePayResultBean extends BaseResponse {

	private String ordNo;//订单号
	private String agentNum;//商户订单号
	public String getOrdNo() {
		return ordNo;
	}
	public String getAgentNum() {
		return agentNum;
	}
	public void setOrdNo(String ordNo) {
		this.ordNo = ordNo;
	}
	public void setAgentNum(String agentNum) {
		this.agentNum = agentNum;
	}
	
	
	
}
