/*
 * Holds one order line as three String fields, an amount, a terminal count and a terminal type,
 * with plain accessors.
 */
package cn.elrazo.ipartner.bean;

public class OrderInfo {

    /**
     * amt and termCnt are Strings, so any arithmetic or summing must parse them first; this class
     * does none.
     */
    private String amt;
    private String termCnt;
    private String termType;

    public String getAmt() {
        return amt;
    }

    public String getTermCnt() {
        return termCnt;
    }

    public String getTermType() {
        return termType;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setTermCnt(String termCnt) {
        this.termCnt = termCnt;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }
}
