/*
 * Bridges an area-list request to QposBasicInfoActivity: onStart shows a loading dialog, and the
 * finish, success and failure callbacks each dismiss it. Success hands the parsed areas to
 * activity.onAreasLoaded, and failure toasts the server message.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.AreasBeanInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

import java.lang.reflect.Type;

class QposBasicInfoCallback extends JsonResponseCallback {
	final QposBasicInfoActivity activity;

	public QposBasicInfoCallback(QposBasicInfoActivity activity, Context context, Type type, String requestTag) {
		super(context, type, requestTag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished()
	{
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse response)
	{
		activity.dismissProgress();
		// The cast only succeeds if the parsed response is an AreasBeanInfo; any other
		// BaseResponse subclass throws ClassCastException here.
		AreasBeanInfo areasInfo = (AreasBeanInfo)response;
		activity.onAreasLoaded(areasInfo);
	}

	@Override
	public void onBusinessFailure(BaseResponse response)
	{
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}

	@Override
	public void onStart()
	{
		activity.showProgress("\u6B63\u5728\u52A0\u8F7D...");
	}
}
