/*
 * Response to an order confirmation. It adds the order's terminal count, a bank-card flag and an
 * app time, all as strings, so callers must parse orderTermNum before counting with it.
 */
package cn.elrazo.ipartner.bean.response;

public class ConfirmOrderResponseBean extends BaseResponse{
	
	private String orderTermNum;//订单数量
	private String isBankCard;//是否有银行卡
	private String appTime;
	public String getOrderTermNum() {
		return orderTermNum;
	}
	public String getIsBankCard() {
		return isBankCard;
	}
	public String getAppTime() {
		return appTime;
	}
	public void setOrderTermNum(String orderTermNum) {
		this.orderTermNum = orderTermNum;
	}
	public void setIsBankCard(String isBankCard) {
		this.isBankCard = isBankCard;
	}
	public void setAppTime(String appTime) {
		this.appTime = appTime;
	}

}
