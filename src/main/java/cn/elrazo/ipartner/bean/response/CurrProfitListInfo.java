/*
 * Response holding CurrentProfitInfo entries in shareDetailForMerchant. The fixed serialVersionUID
 * keeps serialized forms matching across compatible changes, where a derived one would shift with
 * any field change.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.CurrentProfitInfo;

import java.util.List;

public class CurrProfitListInfo extends BaseResponse {

	private static final long serialVersionUID = -7531116318825866332L;
	
	private List<CurrentProfitInfo> shareDetailForMerchant;

	public List<CurrentProfitInfo> getShareDetailForMerchant() {
		return shareDetailForMerchant;
	}
	
	public void setShareDetailForMerchant(
			List<CurrentProfitInfo> shareDetailForMerchant) {
		this.shareDetailForMerchant = shareDetailForMerchant;
	}
	
}
