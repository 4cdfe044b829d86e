/*
 * Holds one province entry: its name, id and a priority number. All three are strings, so sorting
 * by priority needs the value parsed first.
 */
package cn.elrazo.ipartner.bean.response;

public class AreaBean {
	
	private String pro_name;//省名称
	private String id;//省id
	private String priority_num;
	/**
	 * 获取省名称
	 */
	public String getPro_name() {
		return pro_name;
	}
	/**
	 * 设置省名称
	 */
	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}
	/**
	 * 获取省id
	 */
	public String getId() {
		return id;
	}
	/**
	 * 设置省id
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 获得优先级
	 */
	public String getPriority_num() {
		return priority_num;
	}
	/**
	 * 设置优先级
	 */
	public void setPriority_num(String priority_num) {
		this.priority_num = priority_num;
	}
	

}
