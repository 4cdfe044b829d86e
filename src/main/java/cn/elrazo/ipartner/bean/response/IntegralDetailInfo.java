/*
 * Holds one points-detail row as four strings: a value, an operation type, a time and a direction
 * flag, none of which is parsed.
 */
package cn.elrazo.ipartner.bean.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class IntegralDetailInfo implements Serializable{
	private String inValue;//发放分润值
	private String operateType;//操作类型
	private String txTime;//交易时间
	private String dType;//0 扣减 1 增加
	public String getInValue() {
		return inValue;
	}
	public String getOperateType() {
		return operateType;
	}
	public String getTxTime() {
		return txTime;
	}
	/**
	 * The lowercase d keeps the bean property name derived from these accessors as dType.
	 */
	public String getdType() {
		return dType;
	}
	public void setInValue(String inValue) {
		this.inValue = inValue;
	}
	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}
	public void setTxTime(String txTime) {
		this.txTime = txTime;
	}
	public void setdType(String dType) {
		this.dType = dType;
	}

	
	
}
