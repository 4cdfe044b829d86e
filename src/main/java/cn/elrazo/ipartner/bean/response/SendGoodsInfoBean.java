/*
 * Holds one shipping-address record as fourteen text fields. The region appears twice, once as
 * province, city and district and once as their cn-prefixed counterparts, alongside address,
 * sendAddress and the receiver's name and phone. Getters are one-line returns and setters plain
 * assignments, so nothing keeps paired fields in step and every field stays null until set.
 */
package cn.elrazo.ipartner.bean.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields; any field change alters
 * it and breaks reading copies serialized earlier.
 */
public class SendGoodsInfoBean implements Serializable {
    /**
     * address has no label and is kept apart from sendAddress; the class never builds one from the
     * other or from the region fields.
     */
    private String address;
    private String agentId;         //代理商编号:
    private String agentNum;        //代理商商户号:
    private String city;            //城市:
    /**
     * cnCity, cnDistrict and cnProvince are set independently of city, district and province, so
     * updating one of a pair leaves the other stale until its own setter runs.
     */
    private String cnCity;          //城市:
    private String cnDistrict;      //县/区:
    private String cnProvince;      //省:
    private String district;        //县/区:
    private String id;              //ID编号:
    private String loginName;       //登录名:
    private String province;        //省:
    private String reseiveName;     //收货人名字:
    private String reseiveTel;      //收货人联系电话:
    private String sendAddress;     //详细地址:
    /**
     * Getters return the stored value with no trimming or fallback, including null for any field
     * not yet set.
     */
    public String getAddress(){return address;}
    public String getAgentId(){return agentId;}
    public String getAgentNum(){return agentNum;}
    public String getCity(){return city;}
    public String getCnCity(){return cnCity;}
    public String getCnDistrict(){return cnDistrict;}
    public String getCnProvince(){return cnProvince;}
    public String getDistrict(){return district;}
    public String getId(){return id;}
    public String getLoginName(){return loginName;}
    public String getProvince(){return province;}
    public String getReseiveName(){return reseiveName;}
    public String getReseiveTel(){return reseiveTel;}
    public String getSendAddress(){return sendAddress;}

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCnCity(String cnCity) {
        this.cnCity = cnCity;
    }

    public void setCnDistrict(String cnDistrict) {
        this.cnDistrict = cnDistrict;
    }

    public void setCnProvince(String cnProvince) {
        this.cnProvince = cnProvince;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReseiveName(String reseiveName) {
        this.reseiveName = reseiveName;
    }

    public void setReseiveTel(String reseiveTel) {
        this.reseiveTel = reseiveTel;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }
}
