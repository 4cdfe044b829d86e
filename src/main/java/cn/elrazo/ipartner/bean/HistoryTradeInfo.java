/*
 * Holds one settlement-style record as String fields and formats realAmt for display with digit
 * grouping, two decimals and a yuan-sign prefix. All other getters hand back stored text
 * unchanged.
 */
package cn.elrazo.ipartner.bean;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class HistoryTradeInfo {

    private String agentId;
    private String agentNum;
    private String endTime;
    private String id;
    private String realAmt;
    private String settleDate;
    private String settleStatus;
    /**
     * shouldAmt and transAmt have no formatting getter here; only realAmt passes through the
     * DecimalFormat.
     */
    private String shouldAmt;
    private String startTime;
    private String startingNum;
    private String transAmt;
    private String transNum;
    /**
     * Each instance owns its own DecimalFormat rather than sharing one, since DecimalFormat keeps
     * mutable state and is not thread-safe. Digits are grouped in threes with exactly two
     * decimals.
     */
    private transient DecimalFormat df = new DecimalFormat("##,###,###,###.00");

    public String getAgentId() {
        return agentId;
    }

    public String getAgentNum() {
        return agentNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFormatRealAmt() {
        // The blank and zero forms return "￥0.00" before any parsing, so a null realAmt never
        // reaches Double.parseDouble.
        if (TextUtils.isEmpty(realAmt) || "0".equals(realAmt) || "0.00".equals(realAmt)) {
            return "￥0.00";
        } else {
            // For "9876.5" this yields "￥9,876.50", and "0.25" yields "￥.25" because no integer
            // digit is required. Text that is not a number throws NumberFormatException, and the
            // separators depend on the default locale.
            return "￥" + df.format(Double.parseDouble(realAmt));
        }
    }

    public String getId() {
        return id;
    }

    public String getRealAmt() {
        return realAmt;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public String getSettleStatus() {
        return settleStatus;
    }

    public String getShouldAmt() {
        return shouldAmt;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartingNum() {
        return startingNum;
    }

    public String getTransAmt() {
        return transAmt;
    }

    public String getTransNum() {
        return transNum;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRealAmt(String realAmt) {
        this.realAmt = realAmt;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public void setSettleStatus(String settleStatus) {
        this.settleStatus = settleStatus;
    }

    public void setShouldAmt(String shouldAmt) {
        this.shouldAmt = shouldAmt;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartingNum(String startingNum) {
        this.startingNum = startingNum;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }
}
