/*
 * Holds one merchant POS application as plain Serializable String fields: merchant and contact
 * details, public account details, fees and rates, terminal numbers and ordering fields. Several
 * values come in pairs, a raw field and a matching Str field (busiArea, comType, isPreAuht,
 * mercType, pubBankName, runYear). Nothing here derives one half from the other, so each half is
 * set on its own and the two can disagree. Getters return exactly what setters stored, including
 * null.
 */
package cn.elrazo.ipartner.bean;

import java.io.Serializable;

public class ApplyMercPosInfo implements Serializable {

    /**
     * Pins the serialization version, so deserializing checks against this fixed number instead of
     * one computed from the class's current members. Changing it makes previously written streams
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4537774596626821986L;
    private String applyTime;
    private String attach;
    private String busEmail;
    private String busLinkName;
    private String busLinkTel;
    private String busiArea;
    private String busiAreaStr;
    /**
     * Kept as a String with no parsing. Any arithmetic on cappedFee or tranRate needs parsing by
     * the caller, which must handle null or non-numeric text.
     */
    private String cappedFee;
    private String comType;
    private String comTypeStr;
    /**
     * index and seq are both free Strings; no uniqueness or ordering is enforced here.
     */
    private String index;
    /**
     * Spelled isPreAuht as it stands, in the field, its Str counterpart and all four accessors.
     */
    private String isPreAuht;
    private String isPreAuhtStr;
    /**
     * Unlike the paired fields, isTopPublic has no Str counterpart.
     */
    private String isTopPublic;
    private String legalTel;
    private String mercName;
    private String mercType;
    private String mercTypeStr;
    private String pubAccName;
    private String pubAccNum;
    private String pubBankName;
    private String pubBankNameStr;
    private String runYear;
    private String runYearStr;
    private String seq;
    private String shop;
    private String shopFirstAddress;
    /**
     * Stored as one String even if it carries several terminal numbers; this class does no
     * splitting.
     */
    private String termNos;
    private String tranRate;

    public String getApplyTime() {
        return applyTime;
    }

    public String getAttach() {
        return attach;
    }

    public String getBusEmail() {
        return busEmail;
    }

    public String getBusLinkName() {
        return busLinkName;
    }

    public String getBusLinkTel() {
        return busLinkTel;
    }

    public String getBusiArea() {
        return busiArea;
    }

    public String getBusiAreaStr() {
        return busiAreaStr;
    }

    public String getCappedFee() {
        return cappedFee;
    }

    public String getComType() {
        return comType;
    }

    public String getComTypeStr() {
        return comTypeStr;
    }

    public String getIndex() {
        return index;
    }

    public String getIsPreAuht() {
        return isPreAuht;
    }

    public String getIsPreAuhtStr() {
        return isPreAuhtStr;
    }

    public String getIsTopPublic() {
        return isTopPublic;
    }

    public String getLegalTel() {
        return legalTel;
    }

    public String getMercName() {
        return mercName;
    }

    public String getMercType() {
        return mercType;
    }

    public String getMercTypeStr() {
        return mercTypeStr;
    }

    public String getPubAccName() {
        return pubAccName;
    }

    public String getPubAccNum() {
        return pubAccNum;
    }

    public String getPubBankName() {
        return pubBankName;
    }

    public String getPubBankNameStr() {
        return pubBankNameStr;
    }

    public String getRunYear() {
        return runYear;
    }

    public String getRunYearStr() {
        return runYearStr;
    }

    public String getSeq() {
        return seq;
    }

    public String getShop() {
        return shop;
    }

    public String getShopFirstAddress() {
        return shopFirstAddress;
    }

    public String getTermNos() {
        return termNos;
    }

    public String getTranRate() {
        return tranRate;
    }

    /**
     * Setters assign the reference as given, with no copy, trim or check, so null is stored and
     * later returned by the matching getter.
     */
    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setBusEmail(String busEmail) {
        this.busEmail = busEmail;
    }

    public void setBusLinkName(String busLinkName) {
        this.busLinkName = busLinkName;
    }

    public void setBusLinkTel(String busLinkTel) {
        this.busLinkTel = busLinkTel;
    }

    public void setBusiArea(String busiArea) {
        this.busiArea = busiArea;
    }

    public void setBusiAreaStr(String busiAreaStr) {
        this.busiAreaStr = busiAreaStr;
    }

    public void setCappedFee(String cappedFee) {
        this.cappedFee = cappedFee;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public void setComTypeStr(String comTypeStr) {
        this.comTypeStr = comTypeStr;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIsPreAuht(String isPreAuht) {
        this.isPreAuht = isPreAuht;
    }

    public void setIsPreAuhtStr(String isPreAuhtStr) {
        this.isPreAuhtStr = isPreAuhtStr;
    }

    public void setIsTopPublic(String isTopPublic) {
        this.isTopPublic = isTopPublic;
    }

    public void setLegalTel(String legalTel) {
        this.legalTel = legalTel;
    }

    public void setMercName(String mercName) {
        this.mercName = mercName;
    }

    public void setMercType(String mercType) {
        this.mercType = mercType;
    }

    public void setMercTypeStr(String mercTypeStr) {
        this.mercTypeStr = mercTypeStr;
    }

    public void setPubAccName(String pubAccName) {
        this.pubAccName = pubAccName;
    }

    public void setPubAccNum(String pubAccNum) {
        this.pubAccNum = pubAccNum;
    }

    public void setPubBankName(String pubBankName) {
        this.pubBankName = pubBankName;
    }

    /**
     * Writing pubBankNameStr leaves pubBankName unchanged, and the reverse is also true; the pair
     * stays consistent only if callers set both.
     */
    public void setPubBankNameStr(String pubBankNameStr) {
        this.pubBankNameStr = pubBankNameStr;
    }

    public void setRunYear(String runYear) {
        this.runYear = runYear;
    }

    public void setRunYearStr(String runYearStr) {
        this.runYearStr = runYearStr;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setShopFirstAddress(String shopFirstAddress) {
        this.shopFirstAddress = shopFirstAddress;
    }

    public void setTermNos(String termNos) {
        this.termNos = termNos;
    }

    /**
     * tranRate is stored as given; no range or format is checked here.
     */
    public void setTranRate(String tranRate) {
        this.tranRate = tranRate;
    }
}
