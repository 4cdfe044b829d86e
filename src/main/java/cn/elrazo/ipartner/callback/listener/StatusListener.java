/*
 * Three callbacks through which a request reports its start, its parsed response or a failure
 * message.
 */
package cn.elrazo.ipartner.callback.listener;

import cn.elrazo.ipartner.bean.response.BaseResponse;

/**
 * 只关心状态码的请求的监听
 */
public interface StatusListener {

	void onStart();

	void onResponse(BaseResponse response);

	void onFailure(String msg);
}
