/*
 * Holds delivery details: province, district, address, receiver name and phone, login name, a
 * sendAddress code and a sumDatas string. It also carries two SendGoodsInfoBean blocks, one for
 * express delivery and one for branch delivery. The express block's accessors use a different name
 * from its field, so how it is mapped depends on whether fields or accessors are read.
 */
package cn.elrazo.ipartner.bean.response;

/**
 * 配送信息封装  后台返回的信息
 */
public class DistributionInfoBean extends BaseResponse{
	
	private String province;                                                                
	private String district;
	private String reseiveName;//收货人
	private String reseiveTel;//手机号码
	private String address;//收货地址
	private String loginName;//登录名称
	private String sendAddress;//配送地址  0 分支入库   1 公司入库
	/**
	 * Kept as a string, like the other counts in these responses.
	 */
	private String sumDatas;
	
	/**
	 * Stored under this field name but read and written through getDistributionInfoEntity and
	 * setDistributionInfoEntity.
	 */
	private SendGoodsInfoBean expressDistributionInfo;//快递
	private SendGoodsInfoBean branchDistributionInfo;//分站
	
	
	public String getAddress() {
		return address;
	}
	public SendGoodsInfoBean getBranchDistributionInfo() {
		return branchDistributionInfo;
	}
	/**
	 * Returns expressDistributionInfo, so accessor-based mapping sees a property named
	 * distributionInfoEntity, while field-based mapping sees expressDistributionInfo.
	 */
	public SendGoodsInfoBean getDistributionInfoEntity() {
		return expressDistributionInfo;
	}
	public String getDistrict() {
		return district;
	}
	public String getLoginName() {
		return loginName;
	}
	public String getProvince() {
		return province;
	}
	public String getReseiveName() {
		return reseiveName;
	}
	public String getReseiveTel() {
		return reseiveTel;
	}
	public String getSendAddress() {
		return sendAddress;
	}
	public String getSumDatas() {
		return sumDatas;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBranchDistributionInfo(
			SendGoodsInfoBean branchDistributionInfo) {
		this.branchDistributionInfo = branchDistributionInfo;
	}
	/**
	 * Writes expressDistributionInfo; renaming either the field or this accessor changes which
	 * name a mapper expects.
	 */
	public void setDistributionInfoEntity(SendGoodsInfoBean distributionInfoEntity) {
		this.expressDistributionInfo = distributionInfoEntity;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setReseiveName(String reseiveName) {
		this.reseiveName = reseiveName;
	}
	public void setReseiveTel(String reseiveTel) {
		this.reseiveTel = reseiveTel;
	}
	public void setSendAddress(String sendAddress) {
		this.sendAddress = sendAddress;
	}
	public void setSumDatas(String sumDatas) {
		this.sumDatas = sumDatas;
	}
	
	
}
