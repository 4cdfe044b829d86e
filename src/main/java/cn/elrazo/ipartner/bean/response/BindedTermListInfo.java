/*
 * Adds the bound-terminal list to the common code and message. count is a field of its own and is
 * not derived from result's size.
 */
package cn.elrazo.ipartner.bean.response;

import java.util.List;

import cn.elrazo.ipartner.bean.BindedTermInfo;

/**
 * 已绑定终端列表，count为总数
 */
public class BindedTermListInfo extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private int count;
	private List<BindedTermInfo> result;

	public int getCount() {
		return count;
	}

	public List<BindedTermInfo> getResult() {
		return result;
	}
}
