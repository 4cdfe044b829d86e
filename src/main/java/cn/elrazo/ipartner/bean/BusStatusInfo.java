/*
 * Describes one status entry with four String fields, built either empty or with its type and
 * check status supplied up front.
 */
package cn.elrazo.ipartner.bean;

public class BusStatusInfo {

    private String busCheckSta;
    private String busOpenSta;
    private String busOpenTime;
    private String busType;

    public BusStatusInfo() {
    }

    /**
     * Sets only busType and busCheckSta, in that argument order, leaving busOpenSta and
     * busOpenTime null until their setters run. Swapping the two arguments compiles without error
     * since both are Strings.
     */
    public BusStatusInfo(String busType, String busCheckSta) {
        this.busType = busType;
        this.busCheckSta = busCheckSta;
    }

    public String getBusCheckSta() {
        return busCheckSta;
    }

    public String getBusOpenSta() {
        return busOpenSta;
    }

    public String getBusOpenTime() {
        return busOpenTime;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusCheckSta(String busCheckSta) {
        this.busCheckSta = busCheckSta;
    }

    public void setBusOpenSta(String busOpenSta) {
        this.busOpenSta = busOpenSta;
    }

    public void setBusOpenTime(String busOpenTime) {
        this.busOpenTime = busOpenTime;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }
}
