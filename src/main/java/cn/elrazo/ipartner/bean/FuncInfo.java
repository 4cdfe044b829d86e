/*
 * Describes one function entry by a name, an int value and an existence flag, with plain accessors
 * only.
 */
package cn.elrazo.ipartner.bean;

public class FuncInfo {
    private String funcName;
    /**
     * funcBg is an int and exist a boolean, so an unset instance reports 0 and false rather than
     * null.
     */
    private int funcBg;
    private boolean exist;

    public int getFuncBg() {
        return funcBg;
    }

    public String getFuncName() {
        return funcName;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setFuncBg(int funcBg) {
        this.funcBg = funcBg;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }
}
