/*
 * Holds one lower-level partner's login name, agent name, province, city and registration time as
 * strings, with getters and no setters.
 */
package cn.elrazo.ipartner.bean;

/**
 * 下级合伙人
 */
public class PartnerInfo {
	private String loginName;
	private String agentName;
	private String province;
	private String city;
	private String regTime;

	public String getLoginName() {
		return loginName;
	}

	public String getAgentName() {
		return agentName;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getRegTime() {
		return regTime;
	}
}
