/*
 * Holds one purchase-order row as a serializable set of thirty text fields, each read and written
 * through a plain getter and setter pair with no checks or conversion. No field is derived from
 * another, so callers fill them one by one and read them back unchanged. Every field starts as
 * null until its setter runs. Dates, amounts, counts and status values all stay as strings, so any
 * parsing, comparison or arithmetic is left to the code that reads the object.
 */
package cn.elrazo.ipartner.bean.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and copies serialized before the change can no longer be read
 * back.
 */
public class PurchaseOrdSubEntity implements Serializable {
    /**
     * agentId and id are separate fields; the class never copies one into the other, so each must
     * be set on its own.
     */
    private String agentId;         //ID编号:
    private String agentNum;        //商户号:
    /**
     * appTime and paySucTime are free text with no format enforced here, so a reader that needs a
     * date must parse it and handle null or malformed values itself.
     */
    private String appTime;         //申购日期:
    /**
     * bindStatus, payStatus and status are independent; changing one through its setter leaves the
     * other two as they were.
     */
    private String bindStatus;      //绑定状态:
    private String branches;        //网点信息:
    private String canalNum;        //邀请码:
    private String city;            //城市ID编号:
    private String district;        //区县ID编号:
    private String id;              //ID编号:
    private String loginName;       //登录名:
    /**
     * orderTermNum is the only field with no label; like the rest it is stored and returned
     * exactly as given.
     */
    private String orderTermNum;
    private String payOrderNum;     //订单编号:
    private String payStatus;       //付款状态:
    private String paySucTime;      //付款成功时间:
    private String payType;         //支付类型:
    private String picture;         //机具图片:
    private String province;        //省份ID编号:
    private String remark;          //备注:
    private String reseiveName;     //收货人名字:
    private String reseiveTel;      //收货人联系电话:
    private String sendAddress;     //地址:
    private String sendCompany;     //发货公司:
    /**
     * sendNum is text, so a caller that needs a count must parse it and decide what a null or
     * non-numeric value means.
     */
    private String sendNum;         //发货数量:
    private String sendRemark;      //发货备注:
    private String sendType;        //发货类型:
    private String sortMark;        //区分表示:
    private String sorting;         //排序:
    private String startingNum;     //起始商户号
    private String status;          //状态:
    /**
     * sumAmt is text as well, so summing or comparing amounts needs conversion outside this class;
     * string comparison would put "100" before "20".
     */
    private String sumAmt;          //总金额:

    /**
     * Each getter returns the stored reference as is, with no trimming or default, so an unset
     * field reads as null.
     */
    public String getAgentId() {
        return agentId;
    }

    public String getAgentNum() {
        return agentNum;
    }

    public String getAppTime() {
        return appTime;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public String getBranches() {
        return branches;
    }

    public String getCanalNum() {
        return canalNum;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getOrderTermNum() {
        return orderTermNum;
    }

    public String getPayOrderNum() {
        return payOrderNum;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPaySucTime() {
        return paySucTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPicture() {
        return picture;
    }

    public String getProvince() {
        return province;
    }

    public String getRemark() {
        return remark;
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

    public String getSendCompany() {
        return sendCompany;
    }

    public String getSendNum() {
        return sendNum;
    }

    public String getSendRemark() {
        return sendRemark;
    }

    public String getSendType() {
        return sendType;
    }

    public String getSortMark() {
        return sortMark;
    }

    public String getSorting() {
        return sorting;
    }

    public String getStartingNum() {
        return startingNum;
    }

    public String getStatus() {
        return status;
    }

    public String getSumAmt() {
        return sumAmt;
    }

    /**
     * Each setter assigns without validation: null clears the field and a later call simply
     * overwrites the earlier value.
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public void setAppTime(String appTime) {
        this.appTime = appTime;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setBranches(String branches) {
        this.branches = branches;
    }

    public void setCanalNum(String canalNum) {
        this.canalNum = canalNum;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setOrderTermNum(String orderTermNum) {
        this.orderTermNum = orderTermNum;
    }

    public void setPayOrderNum(String payOrderNum) {
        this.payOrderNum = payOrderNum;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPaySucTime(String paySucTime) {
        this.paySucTime = paySucTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public void setSendRemark(String sendRemark) {
        this.sendRemark = sendRemark;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setSortMark(String sortMark) {
        this.sortMark = sortMark;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public void setStartingNum(String startingNum) {
        this.startingNum = startingNum;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSumAmt(String sumAmt) {
        this.sumAmt = sumAmt;
    }
}
