/*
 * Holds a payment outcome as three strings: a payment order number, an agent number and a status
 * code.
 */
package cn.elrazo.ipartner.bean.response;

public class PayResultBean extends BaseResponse {
	private String payOrderNo  ;//支付订单号
    private String agentNum   ;//商户订单号
    /**
     * The status is text; compare it with string equality, and note that codes beyond 0 to 3 are
     * stored unchecked.
     */
    private String payStatus; //支付状态,0入账已完成,1待入账,2入账中/认证中/身份验证中,3失败
	public String getPayOrderNo() {
		return payOrderNo;
	}
	public String getAgentNum() {
		return agentNum;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setPayOrderNo(String payOrderNo) {
		this.payOrderNo = payOrderNo;
	}
	public void setAgentNum(String agentNum) {
		this.agentNum = agentNum;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	
    
}
