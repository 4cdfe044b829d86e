/*
 * Carries one terminal binding record as six String fields with plain accessors and no logic, and
 * implements Serializable so a record can pass whole through Java serialization.
 */
package cn.elrazo.ipartner.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes it and makes earlier serialized instances unreadable.
 */
public class BindedTermInfo implements Serializable {

    private String agentBindTime;
    /**
     * isTerminalByMerchant is a String, not a boolean, and the class does not restrict which
     * values it may hold.
     */
    private String isTerminalByMerchant;
    private String machineTerminalId;
    private String merchantCnName;
    private String status;
    private String terminalModel;

    public String getAgentBindTime() {
        return agentBindTime;
    }

    public String getIsTerminalByMerchant() {
        return isTerminalByMerchant;
    }

    public String getMachineTerminalId() {
        return machineTerminalId;
    }

    public String getMerchantCnName() {
        return merchantCnName;
    }

    public String getStatus() {
        return status;
    }

    public String getTerminalModel() {
        return terminalModel;
    }

    public void setAgentBindTime(String agentBindTime) {
        this.agentBindTime = agentBindTime;
    }

    public void setIsTerminalByMerchant(String isTerminalByMerchant) {
        this.isTerminalByMerchant = isTerminalByMerchant;
    }

    public void setMachineTerminalId(String machineTerminalId) {
        this.machineTerminalId = machineTerminalId;
    }

    public void setMerchantCnName(String merchantCnName) {
        this.merchantCnName = merchantCnName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTerminalModel(String terminalModel) {
        this.terminalModel = terminalModel;
    }
}
