/*
 * Holds one category level's id, name and scopeId. It implements Serializable directly and carries
 * no response code or message.
 */
package cn.elrazo.ipartner.bean.response;

import java.io.Serializable;

/**
 * QPOS经营范围（商品类别）的一级
 */
public class QPOSProductBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String scopeId;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getScopeId() {
		return scopeId;
	}
}
