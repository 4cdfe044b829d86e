/*
 * Holds a single merchant number string, stored and returned unchanged; it is null until the
 * setter runs.
 */
package cn.elrazo.ipartner.bean.response;

public class MercNumInfo extends BaseResponse {
	private static final long serialVersionUID = 3666529144696393792L;
	private String merchantnum;
	public String getMerchantnum() {
		return merchantnum;
	}
	public void setMerchantnum(String merchantnum) {
		this.merchantnum = merchantnum;
	}
	
	
	
}
