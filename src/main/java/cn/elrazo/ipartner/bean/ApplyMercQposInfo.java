/*
 * Holds one merchant application record as a flat set of text fields, each a String with a plain
 * getter and setter. No field is checked, derived from another or linked to another. Instances are
 * filled field by field through the setters and read back through the getters, and nothing in the
 * class orders these calls or keeps fields consistent. It implements Serializable with a fixed
 * serialVersionUID, so a whole record can pass through Java serialization as a single object.
 */
package cn.elrazo.ipartner.bean;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with all fifty-nine
 * fields null until a setter is called.
 */
public class ApplyMercQposInfo implements Serializable {

    /**
     * Pinning the serial version keeps earlier serialized forms readable after compatible edits
     * such as adding a field. Changing this number makes any stored or in-flight instance fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8303541900289417353L;

    private String agentNum;
    private String appName;
    /**
     * applyTime and apprTime are stored as text, so any comparison or sorting by time must parse
     * them first; this class does no parsing.
     */
    private String applyTime;
    private String apprTime;
    /**
     * bankCardNo, bankCardOpenName, bankCardOpenNo and bankCardType are stored independently.
     * Nothing here checks a card number's length or that the type matches the card.
     */
    private String bankCardNo;
    private String bankCardOpenName;
    private String bankCardOpenNo;
    private String bankCardType;
    private String branchId;
    private String busiLicenseNo;
    /**
     * comType and comTypeStr are two separate values, and setting one never updates the other. A
     * caller that changes comType must also set comTypeStr itself if both are shown.
     */
    private String comType;
    private String comTypeStr;
    private String conTypeCn;
    private String detaAddress;
    private String email;
    /**
     * endTerm is kept as plain text with no date parsing or range check, so an empty or malformed
     * value is stored as given.
     */
    private String endTerm;
    private String idCard;
    /**
     * index is a String like every other field, so numeric ordering must parse it first; compared
     * as text, "10" sorts before "9".
     */
    private String index;
    /**
     * isStandRate is a String, not a boolean, so its accessor is getIsStandRate rather than an
     * is-prefixed method. Bean introspection reports the property under the name "isStandRate".
     */
    private String isStandRate;
    private String linkName;
    private String linkTel;
    private String manaAddres;
    /**
     * manaCity, manaCounty and manaProvince each come with separate Cn and Str variants. The three
     * are unrelated fields, so updating one leaves the other two as they were.
     */
    private String manaCity;
    private String manaCityCn;
    private String manaCityStr;
    private String manaCounty;
    private String manaCountyCn;
    private String manaCountyStr;
    private String manaProvince;
    private String manaProvinceCn;
    private String manaProvinceStr;
    private String manaRange;
    /**
     * maxFeeStr is stored as given; the class does no numeric parsing or formatting of it.
     */
    private String maxFeeStr;
    private String mcc;
    private String merStatus;
    private String mercId;
    private String mercName;
    private String mobPhone;
    /**
     * The openBank group follows the same pattern as the mana group: a base value plus Cn or Str
     * variants, each set and read on its own.
     */
    private String openBank;
    private String openBankCity;
    private String openBankCityCn;
    private String openBankCn;
    private String openBankDistrict;
    private String openBankDistrictCn;
    private String openBankProvince;
    private String openBankProvinceCn;
    private String openBankStr;
    /**
     * rateCode and rateCodeStr, like the other Str pairs, are not kept in step by this class.
     */
    private String rateCode;
    private String rateCodeStr;
    private String receiptName;
    private String remarks;
    /**
     * The three sellCommSer values and their Str variants are six independent fields; the code
     * enforces no ordering among the One, Two and Three suffixes.
     */
    private String sellCommSerOne;
    private String sellCommSerOneStr;
    private String sellCommSerThree;
    private String sellCommSerThreeStr;
    private String sellCommSerTwo;
    private String sellCommSerTwoStr;
    /**
     * seq is text, not a counter; nothing here assigns or increments it.
     */
    private String seq;
    private String shopName;

    /**
     * Every getter returns the stored reference as is, so it yields null for any field whose
     * setter was never called.
     */
    public String getAgentNum() {
        return agentNum;
    }

    public String getAppName() {
        return appName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApprTime() {
        return apprTime;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankCardOpenName() {
        return bankCardOpenName;
    }

    public String getBankCardOpenNo() {
        return bankCardOpenNo;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBusiLicenseNo() {
        return busiLicenseNo;
    }

    public String getComType() {
        return comType;
    }

    public String getComTypeStr() {
        return comTypeStr;
    }

    public String getConTypeCn() {
        return conTypeCn;
    }

    public String getDetaAddress() {
        return detaAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getEndTerm() {
        return endTerm;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIndex() {
        return index;
    }

    public String getIsStandRate() {
        return isStandRate;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getManaAddres() {
        return manaAddres;
    }

    public String getManaCity() {
        return manaCity;
    }

    public String getManaCityCn() {
        return manaCityCn;
    }

    public String getManaCityStr() {
        return manaCityStr;
    }

    public String getManaCounty() {
        return manaCounty;
    }

    public String getManaCountyCn() {
        return manaCountyCn;
    }

    public String getManaCountyStr() {
        return manaCountyStr;
    }

    public String getManaProvince() {
        return manaProvince;
    }

    public String getManaProvinceCn() {
        return manaProvinceCn;
    }

    public String getManaProvinceStr() {
        return manaProvinceStr;
    }

    public String getManaRange() {
        return manaRange;
    }

    public String getMaxFeeStr() {
        return maxFeeStr;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMerStatus() {
        return merStatus;
    }

    public String getMercId() {
        return mercId;
    }

    public String getMercName() {
        return mercName;
    }

    public String getMobPhone() {
        return mobPhone;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getOpenBankCity() {
        return openBankCity;
    }

    public String getOpenBankCityCn() {
        return openBankCityCn;
    }

    public String getOpenBankCn() {
        return openBankCn;
    }

    public String getOpenBankDistrict() {
        return openBankDistrict;
    }

    public String getOpenBankDistrictCn() {
        return openBankDistrictCn;
    }

    public String getOpenBankProvince() {
        return openBankProvince;
    }

    public String getOpenBankProvinceCn() {
        return openBankProvinceCn;
    }

    public String getOpenBankStr() {
        return openBankStr;
    }

    public String getRateCode() {
        return rateCode;
    }

    public String getRateCodeStr() {
        return rateCodeStr;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSellCommSerOne() {
        return sellCommSerOne;
    }

    public String getSellCommSerOneStr() {
        return sellCommSerOneStr;
    }

    public String getSellCommSerThree() {
        return sellCommSerThree;
    }

    public String getSellCommSerThreeStr() {
        return sellCommSerThreeStr;
    }

    public String getSellCommSerTwo() {
        return sellCommSerTwo;
    }

    public String getSellCommSerTwoStr() {
        return sellCommSerTwoStr;
    }

    public String getSeq() {
        return seq;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Every setter stores its argument unchanged, accepting null and empty strings, and a later
     * call simply overwrites the earlier value.
     */
    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setApprTime(String apprTime) {
        this.apprTime = apprTime;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankCardOpenName(String bankCardOpenName) {
        this.bankCardOpenName = bankCardOpenName;
    }

    public void setBankCardOpenNo(String bankCardOpenNo) {
        this.bankCardOpenNo = bankCardOpenNo;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBusiLicenseNo(String busiLicenseNo) {
        this.busiLicenseNo = busiLicenseNo;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public void setComTypeStr(String comTypeStr) {
        this.comTypeStr = comTypeStr;
    }

    public void setConTypeCn(String conTypeCn) {
        this.conTypeCn = conTypeCn;
    }

    public void setDetaAddress(String detaAddress) {
        this.detaAddress = detaAddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndTerm(String endTerm) {
        this.endTerm = endTerm;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Any text is accepted here; a non-numeric value is stored without complaint and fails only
     * where a caller parses it.
     */
    public void setIndex(String index) {
        this.index = index;
    }

    public void setIsStandRate(String isStandRate) {
        this.isStandRate = isStandRate;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public void setManaAddres(String manaAddres) {
        this.manaAddres = manaAddres;
    }

    public void setManaCity(String manaCity) {
        this.manaCity = manaCity;
    }

    public void setManaCityCn(String manaCityCn) {
        this.manaCityCn = manaCityCn;
    }

    public void setManaCityStr(String manaCityStr) {
        this.manaCityStr = manaCityStr;
    }

    public void setManaCounty(String manaCounty) {
        this.manaCounty = manaCounty;
    }

    public void setManaCountyCn(String manaCountyCn) {
        this.manaCountyCn = manaCountyCn;
    }

    public void setManaCountyStr(String manaCountyStr) {
        this.manaCountyStr = manaCountyStr;
    }

    public void setManaProvince(String manaProvince) {
        this.manaProvince = manaProvince;
    }

    public void setManaProvinceCn(String manaProvinceCn) {
        this.manaProvinceCn = manaProvinceCn;
    }

    public void setManaProvinceStr(String manaProvinceStr) {
        this.manaProvinceStr = manaProvinceStr;
    }

    public void setManaRange(String manaRange) {
        this.manaRange = manaRange;
    }

    public void setMaxFeeStr(String maxFeeStr) {
        this.maxFeeStr = maxFeeStr;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * merStatus is free text, and this setter enforces no set of allowed values.
     */
    public void setMerStatus(String merStatus) {
        this.merStatus = merStatus;
    }

    public void setMercId(String mercId) {
        this.mercId = mercId;
    }

    public void setMercName(String mercName) {
        this.mercName = mercName;
    }

    public void setMobPhone(String mobPhone) {
        this.mobPhone = mobPhone;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public void setOpenBankCity(String openBankCity) {
        this.openBankCity = openBankCity;
    }

    public void setOpenBankCityCn(String openBankCityCn) {
        this.openBankCityCn = openBankCityCn;
    }

    public void setOpenBankCn(String openBankCn) {
        this.openBankCn = openBankCn;
    }

    public void setOpenBankDistrict(String openBankDistrict) {
        this.openBankDistrict = openBankDistrict;
    }

    public void setOpenBankDistrictCn(String openBankDistrictCn) {
        this.openBankDistrictCn = openBankDistrictCn;
    }

    public void setOpenBankProvince(String openBankProvince) {
        this.openBankProvince = openBankProvince;
    }

    public void setOpenBankProvinceCn(String openBankProvinceCn) {
        this.openBankProvinceCn = openBankProvinceCn;
    }

    public void setOpenBankStr(String openBankStr) {
        this.openBankStr = openBankStr;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public void setRateCodeStr(String rateCodeStr) {
        this.rateCodeStr = rateCodeStr;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSellCommSerOne(String sellCommSerOne) {
        this.sellCommSerOne = sellCommSerOne;
    }

    public void setSellCommSerOneStr(String sellCommSerOneStr) {
        this.sellCommSerOneStr = sellCommSerOneStr;
    }

    public void setSellCommSerThree(String sellCommSerThree) {
        this.sellCommSerThree = sellCommSerThree;
    }

    public void setSellCommSerThreeStr(String sellCommSerThreeStr) {
        this.sellCommSerThreeStr = sellCommSerThreeStr;
    }

    public void setSellCommSerTwo(String sellCommSerTwo) {
        this.sellCommSerTwo = sellCommSerTwo;
    }

    public void setSellCommSerTwoStr(String sellCommSerTwoStr) {
        this.sellCommSerTwoStr = sellCommSerTwoStr;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
