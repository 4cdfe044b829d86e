/*
 * Carries one merchant summary as six String fields with plain accessors, and implements
 * Serializable so a record can pass whole through Java serialization.
 */
package cn.elrazo.ipartner.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Any field change
 * alters it and breaks reading of instances serialized before the change.
 */
public class MerchantInfo implements Serializable {

    private String agentNum;
    private String appleDate;
    private String businessType;
    private String mercName;
    private String mercNum;
    /**
     * status and businessType are free text; the class enforces no allowed values, and appleDate
     * is not parsed as a date.
     */
    private String status;

    public String getAgentNum() {
        return agentNum;
    }

    public String getAppleDate() {
        return appleDate;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getMercName() {
        return mercName;
    }

    public String getMercNum() {
        return mercNum;
    }

    public String getStatus() {
        return status;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public void setAppleDate(String appleDate) {
        this.appleDate = appleDate;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setMercName(String mercName) {
        this.mercName = mercName;
    }

    public void setMercNum(String mercNum) {
        this.mercNum = mercNum;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
