/*
 * Adds the server's version data to the common response fields. isUpdate is a String, so callers
 * compare it as text rather than reading a boolean.
 */
package cn.elrazo.ipartner.bean.response;

/**
 * 版本检查：appLevel为服务器上的版本号，isUpdate为"true"时强制更新
 */
public class CheckUpdateBean extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String appLevel;
	private String isUpdate;
	private String url;

	public String getAppLevel() {
		return appLevel;
	}

	public String getIsUpdate() {
		return isUpdate;
	}

	public String getUrl() {
		return url;
	}
}
