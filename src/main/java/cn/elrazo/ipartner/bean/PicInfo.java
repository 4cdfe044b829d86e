/*
 * Describes one picture slot: whether it must be uploaded, its codes, type and size limit, a
 * template-filter status, a local cache path and a file name. Instances sort by picCode read as an
 * integer. The no-argument constructor leaves mustFlag at "TRUE", while the three-argument one
 * stores whatever flag is passed, even null. getPicName returns the name with a full-width colon
 * appended, so it gives a display label rather than the stored value.
 */
package cn.elrazo.ipartner.bean;

import java.io.Serializable;

public class PicInfo implements Serializable,Comparable<PicInfo>{
    private static final long serialVersionUID = -7188342073505879395L;

	private String picName;
	
	/**
	 * The flag is kept as text, so callers compare it against the strings "TRUE" and "FALSE", not
	 * a boolean.
	 */
	private String mustFlag = "TRUE";  //是否必传：TRUE：必传  FALSE:非必传 默认是必传
	
	private String picId;  //图片ID主键
	private String appForm;  //唯一申请编号
	private String businessType; //网络类型
	private String businessScope; //业务范围
	private String picCode;   //图片编号
	private String picType;   //照片节点
	private String mercType;  //商户类型
	private String sizeLimit;  //图片尺寸
	private String picStatus;  //图片是否可以作为模板图片标志过滤
	
	private String imgCachePath;
	private String fileName; 
	
	public PicInfo() {
		super();
	}
	
	public PicInfo(String picName,String mustFlag, String picCode) {
		super();
		this.picName = picName;
		this.mustFlag = mustFlag;
		this.picCode = picCode;
	}
	
	/**
	 * @Description:按照picCode从小到大排序
	 */
	@Override
	public int compareTo(PicInfo other) {
		// Both codes are parsed before subtracting, so "3" sorts before "12" (3 - 12 = -9), where
		// plain string order would put "12" first; a null or non-numeric picCode throws
		// NumberFormatException.
		return Integer.parseInt(this.getPicCode())-(Integer.parseInt(other.getPicCode()));
	}

	
	public String getAppForm() {
		return appForm;
	}

	public String getBusinessScope() {
		return businessScope;
	}

	public String getBusinessType() {
		return businessType;
	}

	public String getFileName() {
		return fileName;
	}

	public String getImgCachePath() {
		return imgCachePath;
	}
	public String getMercType() {
		return mercType;
	}
	public String getMustFlag() {
		return mustFlag;
	}
	public String getPicCode() {
		return picCode;
	}
	
	public String getPicId() {
		return picId;
	}

	public String getPicName() {
		// String.valueOf turns an unset name into "null", so this returns "null：" in that case; a
		// stored "A" comes back as "A：", so the getter and setter don't round-trip.
		return new StringBuilder(String.valueOf(picName)).append("：").toString();
	}

	public String getPicStatus() {
		return picStatus;
	}

	public String getPicType() {
		return picType;
	}
	
	public String getSizeLimit() {
		return sizeLimit;
	}
	public void setAppForm(String appForm) {
		this.appForm = appForm;
	}
	public void setBusinessScope(String businessScope) {
		this.businessScope = businessScope;
	}
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setImgCachePath(String imgCachePath) {
		this.imgCachePath = imgCachePath;
	}
	public void setMercType(String mercType) {
		this.mercType = mercType;
	}
	public void setMustFlag(String mustFlag) {
		this.mustFlag = mustFlag;
	}
	public void setPicCode(String picCode) {
		this.picCode = picCode;
	}
	public void setPicId(String picId) {
		this.picId = picId;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}
	/**
	 * @param picStatus: 图片是否能作为模板图片标志过滤：
	 *  3：图片可以作为模版图片。
	 *  8：图片可能是模版图片，如果模版有相同的就必须过滤这张图片，需要上传。
	 *  9：图片不可以做为模版图片，并且不可以过滤模版图片，需要上传
	 */
	public void setPicStatus(String picStatus) {
		this.picStatus = picStatus;
	}
	public void setPicType(String picType) {
		this.picType = picType;
	}
	public void setSizeLimit(String sizeLimit) {
		this.sizeLimit = sizeLimit;
	}
	
	
}
