/*
 * Response carrying BankBean entries in listMap with sumDatas and rspExtendColumn strings. Its
 * fields mirror BaseListInfoBean<BankBean>, but it is a separate class, so neither can be used in
 * place of the other.
 */
package cn.elrazo.ipartner.bean.response;

import java.util.List;

/**
 * 开户银行列表
 */
public class BanksBean extends BaseResponse{
	
	private String rspExtendColumn;
	private String sumDatas;
	private List<BankBean> listMap;
	public String getRspExtendColumn() {
		return rspExtendColumn;
	}
	public String getSumDatas() {
		return sumDatas;
	}
	public List<BankBean> getListMap() {
		return listMap;
	}
	public void setRspExtendColumn(String rspExtendColumn) {
		this.rspExtendColumn = rspExtendColumn;
	}
	public void setSumDatas(String sumDatas) {
		this.sumDatas = sumDatas;
	}
	public void setListMap(List<BankBean> listMap) {
		this.listMap = listMap;
	}

	
}
