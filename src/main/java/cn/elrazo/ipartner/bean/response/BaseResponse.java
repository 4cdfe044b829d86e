/*
 * Carries the response code and message that every response type extending it shares, both
 * read-only and serializable.
 */
package cn.elrazo.ipartner.bean.response;

import java.io.Serializable;

/**
 * 所有接口应答的公共部分：rspCode为"0000"表示成功
 */
public class BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rspCode;
	private String rspMsg;

	public String getRspCode() {
		return rspCode;
	}

	public String getRspMsg() {
		return rspMsg;
	}
}
