/*
 * Wraps a response carrying a list of PicInfo items and an rspExtendColumn string, with plain
 * accessors.
 */
package cn.elrazo.ipartner.bean.response;

import cn.elrazo.ipartner.bean.PicInfo;

import java.io.Serializable;
import java.util.List;

public class QualifyPicsInfo extends BaseResponse implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized copies readable after compatible field
	 * changes, as long as the number itself is left alone.
	 */
	private static final long serialVersionUID = 1042622945050733386L;
	private List<PicInfo> listPic;
	private String rspExtendColumn;
	public List<PicInfo> getListPic() {
		return listPic;
	}
	public String getRspExtendColumn() {
		return rspExtendColumn;
	}
	public void setListPic(List<PicInfo> listPic) {
		this.listPic = listPic;
	}
	public void setRspExtendColumn(String rspExtendColumn) {
		this.rspExtendColumn = rspExtendColumn;
	}

	


}
