/*
 * Holds one user's profile as a response object on top of BaseResponse: identity, bank and branch,
 * region codes with display names, education, industry and position each with a cn_ counterpart,
 * referral and emergency-contact details, all as strings. Every accessor is a plain field read or
 * write except getCn_bankname, which trims surrounding whitespace on the way out while the field
 * keeps exactly what was set.
 */
package cn.elrazo.ipartner.bean.response;

public class UserInfoBean extends BaseResponse {

	/**
	 * A fixed serialVersionUID keeps earlier serialized copies readable after compatible field
	 * changes, as long as the number is left alone.
	 */
	private static final long serialVersionUID = -5457245950012144310L;
	private String address;//地址
	private String agentId;
	private String agentName;

	/**
	 * Accessor names mirror field names exactly, underscores included, as in getBank_id and
	 * getCn_bankname, so renaming a field means renaming its getter and setter to match.
	 */
	private  String bank_id;//银行ID
	private String branchId;//网点
	private String branchtel;//网点电话
	private String city;//城市编号ID
	private String cn_bankname;//银行名称
	private String cn_branchname;//网点名称
	private String cn_city;//城市
	private String cn_district;//区
	/**
	 * cn_education, cn_industry and cn_position are stored apart from education, industry and
	 * position; the class never derives one of a pair from the other.
	 */
	private String cn_education;
	private String cn_industry;
	private String cn_position;
	private String cn_province;//省
	/**
	 * depositFrozen is text, so any numeric or yes/no reading of it is left to the caller.
	 */
	private String depositFrozen;
	private String district;
	private String education;
	private String email;
	
	private String id;//用户ID
	private String idCard;//身份证id
	private String industry;
	private String loginName;
	private String openAccount;
	private String position;
	private String province;//代理商所在省份
	private String qqMsg;
	/**
	 * The three referral fields use two prefixes, recommend_ and recomment_, and their accessors
	 * follow suit, so callers must match each spelling exactly.
	 */
	private String recommend_name;
	private String recomment_loginname;
	private String recomment_telephone;
	private String regTime;//注册日期
	private String sosLinkName;// soslink name
	private String sosLinkTel;
	/**
	 * sumDatas is a plain string here too, with nothing in this class setting or reading it.
	 */
	private String sumDatas;
	private String telehpone;
	/**
	 * Getters return the stored value unchanged, so a field never set reads as null.
	 */
	public String getAddress() {
		return address;
	}
	public String getAgentId() {
		return agentId;
	}
	public String getAgentName() {
		return agentName;
	}
	public String getBank_id() {
		return bank_id;
	}
	public String getBranchId() {
		return branchId;
	}
	public String getBranchtel() {
		return branchtel;
	}
	public String getCity() {
		return city;
	}
	/**
	 * Checks for null first so trim is never called on a missing value: null returns null, "  abc
	 * " returns "abc", and an all-space value returns "". The field itself is not changed, so
	 * repeated calls give the same result.
	 */
	public String getCn_bankname() {
		//.trim()去除首尾空白
		return cn_bankname == null ? null : cn_bankname.trim();
	}
	public String getCn_branchname() {
		return cn_branchname;
	}
	public String getCn_city() {
		return cn_city;
	}
	public String getCn_district() {
		return cn_district;
	}
	public String getCn_education() {
		return cn_education;
	}
	public String getCn_industry() {
		return cn_industry;
	}
	public String getCn_position() {
		return cn_position;
	}
	public String getCn_province() {
		return cn_province;
	}
	public String getDepositFrozen() {
		return depositFrozen;
	}
	public String getDistrict() {
		return district;
	}
	public String getEducation() {
		return education;
	}
	public String getEmail() {
		return email;
	}
	public String getId() {
		return id;
	}
	public String getIdCard() {
		return idCard;
	}
	public String getIndustry() {
		return industry;
	}
	public String getLoginName() {
		return loginName;
	}
	public String getOpenAccount() {
		return openAccount;
	}
	public String getPosition() {
		return position;
	}
	public String getProvince() {
		return province;
	}
	public String getQqMsg() {
		return qqMsg;
	}
	public String getRecommend_name() {
		return recommend_name;
	}
	public String getRecomment_loginname() {
		return recomment_loginname;
	}
	public String getRecomment_telephone() {
		return recomment_telephone;
	}
	public String getRegTime() {
		return regTime;
	}
	public String getSosLinkName() {
		return sosLinkName;
	}
	public String getSosLinkTel() {
		return sosLinkTel;
	}
	public String getSumDatas() {
		return sumDatas;
	}
	public String getTelehpone() {
		return telehpone;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}
	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
	public void setBranchtel(String branchtel) {
		this.branchtel = branchtel;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * Stores the value untrimmed; trimming happens only in getCn_bankname. The other cn_ getters
	 * return padding as given, so getCn_branchname returns " x " unchanged.
	 */
	public void setCn_bankname(String cn_bankname) {
		this.cn_bankname = cn_bankname;
	}
	public void setCn_branchname(String cn_branchname) {
		this.cn_branchname = cn_branchname;
	}
	public void setCn_city(String cn_city) {
		this.cn_city = cn_city;
	}
	public void setCn_district(String cn_district) {
		this.cn_district = cn_district;
	}
	public void setCn_education(String cn_education) {
		this.cn_education = cn_education;
	}
	public void setCn_industry(String cn_industry) {
		this.cn_industry = cn_industry;
	}
	public void setCn_position(String cn_position) {
		this.cn_position = cn_position;
	}
	public void setCn_province(String cn_province) {
		this.cn_province = cn_province;
	}
	public void setDepositFrozen(String depositFrozen) {
		this.depositFrozen = depositFrozen;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public void setOpenAccount(String openAccount) {
		this.openAccount = openAccount;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setQqMsg(String qqMsg) {
		this.qqMsg = qqMsg;
	}
	public void setRecommend_name(String recommend_name) {
		this.recommend_name = recommend_name;
	}
	public void setRecomment_loginname(String recomment_loginname) {
		this.recomment_loginname = recomment_loginname;
	}
	public void setRecomment_telephone(String recomment_telephone) {
		this.recomment_telephone = recomment_telephone;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	public void setSosLinkName(String sosLinkName) {
		this.sosLinkName = sosLinkName;
	}
	public void setSosLinkTel(String sosLinkTel) {
		this.sosLinkTel = sosLinkTel;
	}
	public void setSumDatas(String sumDatas) {
		this.sumDatas = sumDatas;
	}
	public void setTelehpone(String telehpone) {
		this.telehpone = telehpone;
	}

	



}
