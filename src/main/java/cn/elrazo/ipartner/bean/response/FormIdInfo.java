/*
 * Adds the single businessId string of a new application to the common response.
 */
package cn.elrazo.ipartner.bean.response;

/**
 * 商户入网申请单号
 */
public class FormIdInfo extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String businessId;

	public String getBusinessId() {
		return businessId;
	}
}
