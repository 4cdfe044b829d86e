/*
 * Holds a code, message and id, all strings behind plain accessors. Unlike the response classes
 * here, it doesn't extend BaseResponse, so it carries none of those inherited fields.
 */
package cn.elrazo.ipartner.bean.response;

public class BrandYearsBean {
	private String bdkCode;
	private String bdkMsg;
	private String id;
	/**
	 * 获得代码
	 */
	public String getBdkCode() {
		return bdkCode;
	}
	/**
	 * 设置代码
	 */
	public void setBdkCode(String bdkCode) {
		this.bdkCode = bdkCode;
	}
	/**
	 * 获得消息
	 */
	public String getBdkMsg() {
		return bdkMsg;
	}
	/**
	 * 设置消息
	 */
	public void setBdkMsg(String bdkMsg) {
		this.bdkMsg = bdkMsg;
	}
	/**
	 * 获得ID
	 */
	public String getId() {
		return id;
	}
	/**
	 * 设置ID
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	
}
