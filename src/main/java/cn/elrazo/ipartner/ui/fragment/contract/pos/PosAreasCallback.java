/*
 * Drives PosAddressInfoActivity's progress dialog around an area request. onStart shows the
 * dialog, and onRequestFinished and both business outcomes dismiss it. On success the response's
 * list goes to showAreaPicker. On failure rspMsg is shown as a toast.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.AreasBeanInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

/**
 * Loads the province or city list of a shop row and shows it.
 */
class PosAreasCallback extends JsonResponseCallback {
	final PosAddressInfoActivity activity;

	PosAreasCallback(PosAddressInfoActivity activity, Context context, Class<AreasBeanInfo> cls, String requestTag) {
		super(context, cls, requestTag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
		activity.dismissProgress();
		// The cast matches the constructor, whose class parameter can only be AreasBeanInfo.
		activity.showAreaPicker(((AreasBeanInfo) response).getListMap());
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}

	@Override
	public void onStart() {
		activity.showProgress("正在加载...");
	}
}
