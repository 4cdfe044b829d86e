/*
 * Holds one ranking row as three strings, agentName, seq and value, read and written through plain
 * accessors.
 */
package cn.elrazo.ipartner.bean.response;

import java.io.Serializable;

public class SalesManOrderInfo implements Serializable {
    private String agentName;
    /**
     * seq is text, so sorting rows by it compares strings: "10" sorts before "9" unless the reader
     * parses it first.
     */
    private String seq;
    private String value;

    public String getAgentName()
    {
        return agentName;
    }

    public String getSeq()
    {
        return seq;
    }

    public String getValue()
    {
        return value;
    }

    public void setAgentName(String agentName)
    {
        this.agentName = agentName;
    }

    public void setSeq(String seq)
    {
        this.seq = seq;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

}
