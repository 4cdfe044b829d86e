/*
 * Holds one agent's profile as a bean on top of BaseResponse: identity and contact details,
 * address and profile codes with their display names, bank account details, referrer details and a
 * DataSource flag. Setters store values unchanged, and most getters return them unchanged. The
 * exceptions are getBank and getCn_bankname, which trim, and getCheckTime, which keeps only the
 * part before the first space. AgentApiImpl.saveAgent reads the code fields (province, city,
 * district, industry, position, education, openBankId and others) plus dateSource, so those must
 * be filled before saving.
 */
package cn.elrazo.ipartner.bean;

import cn.elrazo.ipartner.bean.response.BaseResponse;

public class AgentInfo extends BaseResponse {
  private static final long serialVersionUID = -5934676276934747880L;
  private String address;
  private String agentName;
  private String bank;
  private String bank_id;
  private String checkTime;
  private String city;
  private String cityName;
  private String cn_bankname;
  private String cn_city;
  private String cn_district;
  private String cn_education;
  private String cn_industry;
  private String cn_position;
  private String cn_province;
  private String comTel;
  /**
   * Read by saveAgent through getDateSource().getIsFirst() with no null check, so it must be set
   * before saving. The field is named dateSource while its setter parameter is dataSource; both
   * refer to this one value.
   */
  private DataSource dateSource;
  private String district;
  private String districtName;
  private String education;
  private String educationName;
  private String email;
  /**
   * Besides being sent, idCard is one of the values saveAgent passes to addSignatureNoDate.
   */
  private String idCard;
  private String industry;
  private String industryName;
  private String openAccount;
  private String openAccountName;
  /**
   * Sent by saveAgent as openBankId, the same key updateBankCard uses for its openBankId argument.
   */
  private String openBankId; // 所属银行id
  private String position;
  private String positionName;
  private String province;
  private String provinceName;
  private String qqMsg;
  /**
   * The recommend/recomment spellings stand as they are, and the accessors below follow them
   * exactly.
   */
  private String recommend_name;
  private String recomment_loginname;
  private String recomment_telephone;
  private String remark;
  private String sosLinkName; // 紧急联系人
  private String sosLinkTel; // 紧急联系人电话
  /**
   * Spelled telehpone here, in its accessors and in the literal request key used by saveAgent and
   * queryAgentInfo.
   */
  private String telehpone;

  public String getAddress() {
    return address;
  }

  public String getAgentName() {
    return agentName;
  }

  public String getBank() {
    // Trims leading and trailing whitespace on every read. Unlike the plain getters around it, it
    // throws NullPointerException if bank was never set.
    return bank.trim();
  }

  public String getBank_id() {
    return bank_id;
  }

  public String getCheckTime() {
    // Returns the text before the first space, so a stored value "A B" yields "A". A value with no
    // space comes back whole, one that starts with a space yields an empty string, and an unset
    // value throws NullPointerException.
    return checkTime.split(" ")[0];
  }

  public String getCity() {
    return city;
  }

  public String getCityName() {
    return cityName;
  }

  public String getCn_bankname() {
    // Same trimming and null behaviour as getBank, applied to cn_bankname.
    return cn_bankname.trim();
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

  public String getComTel() {
    return comTel;
  }

  public DataSource getDateSource() {
    return dateSource;
  }

  public String getDistrict() {
    return district;
  }

  public String getDistrictName() {
    return districtName;
  }

  public String getEducation() {
    return education;
  }

  public String getEducationName() {
    return educationName;
  }

  public String getEmail() {
    return email;
  }

  public String getIdCard() {
    return idCard;
  }

  public String getIndustry() {
    return industry;
  }

  public String getIndustryName() {
    return industryName;
  }

  public String getOpenAccount() {
    return openAccount;
  }

  public String getOpenAccountName() {
    return openAccountName;
  }

  public String getOpenBankId() {
    return openBankId;
  }

  public String getPosition() {
    return position;
  }

  public String getPositionName() {
    return positionName;
  }

  public String getProvince() {
    return province;
  }

  public String getProvinceName() {
    return provinceName;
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

  public String getRemark() {
    return remark;
  }

  public String getSosLinkName() {
    return sosLinkName;
  }

  public String getSosLinkTel() {
    return sosLinkTel;
  }

  public String getTelehpone() {
    return telehpone;
  }

  /**
   * Setters assign the reference as given, with no trimming or checks; trimming happens only in
   * the getters that do it.
   */
  public void setAddress(String address) {
    this.address = address;
  }

  public void setAgentName(String agentName) {
    this.agentName = agentName;
  }

  public void setBank(String bank) {
    this.bank = bank;
  }

  public void setBank_id(String bank_id) {
    this.bank_id = bank_id;
  }

  public void setCheckTime(String checkTime) {
    this.checkTime = checkTime;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public void setCn_bankname(String cn_bankname) {
    this.cn_bankname = cn_bankname;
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

  public void setComTel(String comTel) {
    this.comTel = comTel;
  }

  public void setDateSource(DataSource dataSource) {
    this.dateSource = dataSource;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

  public void setDistrictName(String districtName) {
    this.districtName = districtName;
  }

  public void setEducation(String education) {
    this.education = education;
  }

  public void setEducationName(String educationName) {
    this.educationName = educationName;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setIdCard(String idCard) {
    this.idCard = idCard;
  }

  public void setIndustry(String industry) {
    this.industry = industry;
  }

  public void setIndustryName(String industryName) {
    this.industryName = industryName;
  }

  public void setOpenAccount(String openAccount) {
    this.openAccount = openAccount;
  }

  public void setOpenAccountName(String openAccountName) {
    this.openAccountName = openAccountName;
  }

  public void setOpenBankId(String openBankId) {
    this.openBankId = openBankId;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  public void setPositionName(String positionName) {
    this.positionName = positionName;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public void setProvinceName(String provinceName) {
    this.provinceName = provinceName;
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

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setSosLinkName(String sosLinkName) {
    this.sosLinkName = sosLinkName;
  }

  public void setSosLinkTel(String sosLinkTel) {
    this.sosLinkTel = sosLinkTel;
  }

  public void setTelehpone(String telehpone) {
    this.telehpone = telehpone;
  }

    /**
     * 标识代理商信息
     */
    public enum DataSource {
        /**
         * Maps each state to the isFirst text saveAgent sends. NONE gives "true", while COMPLETED
         * and BACK both give "false", so those two send the same value.
         */
        NONE("true"),COMPLETED("false"),BACK("false");
        /**
         * Set only by the constructor in the shown code and read through getIsFirst.
         */
        String isFirst;

        DataSource(String isFirst){
            this.isFirst = isFirst;
        }

        public String getIsFirst() {
            return isFirst;
        }
    }
}
