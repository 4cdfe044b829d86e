/*
 * Holds one industry option as three String fields, a code, an id and a label, with plain
 * accessors and no logic.
 */
package cn.elrazo.ipartner.bean;

public class IndustryInfo {
    /**
     * The fields start null and are set independently; nothing links code to inId or industry.
     */
    private String code;
    private String inId;
    private String industry;

    public String getCode() {
        return code;
    }

    public String getInId() {
        return inId;
    }

    public String getIndustry() {
        return industry;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInId(String inId) {
        this.inId = inId;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }
}
