/*
 * Holds one education option as three String fields, a code, an id and a label, with plain
 * accessors and no logic.
 */
package cn.elrazo.ipartner.bean;

public class EduInfo {
    /**
     * The fields are set independently; nothing here keeps code, edId and education consistent
     * with each other.
     */
    private String code;
    private String edId;
    private String education;

    public String getCode() {
        return code;
    }

    public String getEdId() {
        return edId;
    }

    public String getEducation() {
        return education;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEdId(String edId) {
        this.edId = edId;
    }

    public void setEducation(String education) {
        this.education = education;
    }
}
