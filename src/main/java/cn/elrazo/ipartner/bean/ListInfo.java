/*
 * Holds one code, message and id triple as plain String fields with getters and setters and no
 * logic.
 */
package cn.elrazo.ipartner.bean;

public class ListInfo {
    /**
     * fbCode and fbMsg are set separately, so nothing keeps the message matched to the code.
     */
    private String fbCode;
    private String fbMsg;
    private String id;

    public String getFbCode() {
        return fbCode;
    }

    public String getFbMsg() {
        return fbMsg;
    }

    public String getId() {
        return id;
    }

    public void setFbCode(String fbCode) {
        this.fbCode = fbCode;
    }

    public void setFbMsg(String fbMsg) {
        this.fbMsg = fbMsg;
    }

    public void setId(String id) {
        this.id = id;
    }
}
