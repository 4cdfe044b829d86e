/*
 * Response for a bank authorisation step: it adds an agent number, order number and callback type,
 * all strings, to the fields inherited from BaseResponse, with no checks.
 */
package cn.elrazo.ipartner.bean.response;

public class BankAuthBean extends BaseResponse {
	
	private String agentNum;
	
	private String ordNo;
	
	private String callBackType;

	

	public String getAgentNum() {
		return agentNum;
	}

	public String getCallBackType() {
		return callBackType;
	}

	public String getOrdNo() {
		return ordNo;
	}

	public void setAgentNum(String agentNum) {
		this.agentNum = agentNum;
	}

	public void setCallBackType(String callBackType) {
		this.callBackType = callBackType;
	}

	public void setOrdNo(String ordNo) {
		this.ordNo = ordNo;
	}
	
	
	
}
