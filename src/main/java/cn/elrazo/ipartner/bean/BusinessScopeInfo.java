/*
 * Holds one code-and-message pair plus an id as plain String fields with getters and setters and
 * no logic.
 */
package cn.elrazo.ipartner.bean;

public class BusinessScopeInfo {
    /**
     * All three fields start null and are set independently; nothing ties busMsg to busCode.
     */
    private String busCode;
    private String busMsg;
    private String id;

    public String getBusCode() {
        return busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public String getId() {
        return id;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public void setBusMsg(String busMsg) {
        this.busMsg = busMsg;
    }

    public void setId(String id) {
        this.id = id;
    }
}
