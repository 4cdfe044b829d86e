/*
 * Holds one position entry: its display name, a poId and a code, all strings read and written
 * through plain accessors without checks.
 */
package cn.elrazo.ipartner.bean;

public class ProfessionInfo {
	private String positionName;
	private String poId;
	private String code;
	public String getCode() {
		return code;
	}
	public String getPoId() {
		return poId;
	}
	
	public String getPositionName() {
		return positionName;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	public void setPoId(String poId) {
		this.poId = poId;
	}
	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}
}
