/*
 * Holds one profit entry as text and produces display strings with a yuan-sign prefix;
 * getTransDate trims the stored value to its part before the first space.
 */
package cn.elrazo.ipartner.bean;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class CurrentProfitInfo {

    private transient DecimalFormat df = new DecimalFormat("##,###,###,###.00");
    private String agentAmt;
    private String merchantAmt;
    private String transDate;

    public String getAgentAmt() {
        return agentAmt;
    }

    /**
     * Null, empty, "0" and "0.00" all map to "￥0.00". Any other value is prefixed as stored
     * without reformatting, so "12.5" becomes "￥12.5" and "0.0" becomes "￥0.0".
     */
    public String getFormatAgentAmt() {
        if (TextUtils.isEmpty(agentAmt) || "0".equals(agentAmt) || "0.00".equals(agentAmt)) {
            return "￥0.00";
        }
        return "￥" + agentAmt;
    }

    /**
     * Same rules as getFormatAgentAmt, applied to merchantAmt.
     */
    public String getFormatMerchantAmt() {
        if (TextUtils.isEmpty(merchantAmt) || "0".equals(merchantAmt)
                || "0.00".equals(merchantAmt)) {
            return "￥0.00";
        }
        return "￥" + merchantAmt;
    }

    public String getMerchantAmt() {
        return merchantAmt;
    }

    /** Date part only, without the time of day. */
    public String getTransDate() {
        // split(" ") keeps the text before the first space, so "D T" yields "D" and a value
        // without a space is returned whole. A null transDate throws NullPointerException.
        return transDate.split(" ")[0];
    }

    public void setAgentAmt(String agentAmt) {
        this.agentAmt = agentAmt;
    }

    public void setMerchantAmt(String merchantAmt) {
        this.merchantAmt = merchantAmt;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }
}
