/*
 * Holds only a merchant name string and, unlike MercPosBean, does not extend BaseResponse.
 */
package cn.elrazo.ipartner.bean.response;

public class MercPosDetailInfo{
	private String mercName;

	public String getMercName() {
		return mercName;
	}

	public void setMercName(String mercName) {
		this.mercName = mercName;
	}
	
}
