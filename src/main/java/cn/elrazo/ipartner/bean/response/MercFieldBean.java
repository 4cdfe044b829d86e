/*
 * Holds an id and a code-and-message pair as plain strings; the class extends nothing and
 * implements no interface, so it is not Serializable by declaration.
 */
package cn.elrazo.ipartner.bean.response;

public class MercFieldBean {
	private String id;
	private String maCode;
	private String maMsg;
	public String getId() {
		return id;
	}
	public String getMaCode() {
		return maCode;
	}
	public String getMaMsg() {
		return maMsg;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMaCode(String maCode) {
		this.maCode = maCode;
	}
	public void setMaMsg(String maMsg) {
		this.maMsg = maMsg;
	}
	
	
	
}
