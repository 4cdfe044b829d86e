/*
 * Relays an area-list request to EditTakeGoodsAddressActivity. A loading dialog opens on start,
 * and request-finished, success and failure each dismiss it. On success the response goes to
 * handleAreasInfo; on failure the server message is toasted.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.AreasBeanInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

import java.lang.reflect.Type;

class AreasCallback extends JsonResponseCallback {
	final EditTakeGoodsAddressActivity activity;

	public AreasCallback(EditTakeGoodsAddressActivity activity, Context context, Type type, String tag) {
		super(context, type, tag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
		activity.dismissProgress();
		// The cast throws ClassCastException if the response object is not an AreasBeanInfo.
		AreasBeanInfo beans = (AreasBeanInfo) response;
		activity.handleAreasInfo(beans);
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
