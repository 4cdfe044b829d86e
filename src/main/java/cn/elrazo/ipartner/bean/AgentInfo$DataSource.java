package cn.elrazo.ipartner.bean;

/**
 * 标识代理商信息
 */
public enum AgentInfo$DataSource {
    NONE("true"),COMPLETED("false"),BACK("false");
    String isFirst;

    AgentInfo$DataSource(String str){
        isFirst = str;
    }

    public String getIsFirst() {
        return isFirst;
    }
}
