/*
 * Handles area list requests for ContactInfoActivity, passing a successful response as
 * AreasBeanInfo to onAreasLoaded and toasting the server message on failure. The progress dialog
 * shown in onStart is dismissed on finish, success and failure.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.AreasBeanInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

import java.lang.reflect.Type;

class ContactAreasCallback extends JsonResponseCallback {
	final ContactInfoActivity activity;

	/**
	 * Takes a reflect Type rather than a Class, so the caller can pass a parameterized response
	 * type.
	 */
	public ContactAreasCallback(ContactInfoActivity activity, Context context, Type classType,
								String requestTag) {
		super(context, classType, requestTag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse responseInfo) {
		activity.dismissProgress();
		AreasBeanInfo info = (AreasBeanInfo) responseInfo;
		activity.onAreasLoaded(info);
	}

	@Override
	public void onBusinessFailure(BaseResponse responseInfo) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, responseInfo.getRspMsg());
	}

	@Override
	public void onStart() {
		activity.showProgress("正在加载...");
	}

}
