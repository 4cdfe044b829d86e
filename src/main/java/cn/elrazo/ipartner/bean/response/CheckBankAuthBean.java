/*
 * Response wrapping a single ResResult object on top of BaseResponse's own fields.
 */
package cn.elrazo.ipartner.bean.response;

public class CheckBankAuthBean extends BaseResponse{
	
	private ResResult resResult;

	public ResResult getResResult() {
		return resResult;
	}

	public void setResResult(ResResult resResult) {
		this.resResult = resResult;
	}
	
}
