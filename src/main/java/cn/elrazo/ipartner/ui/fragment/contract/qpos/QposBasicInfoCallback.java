package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.AreasBeanInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

import java.lang.reflect.Type;

/**
 * Network callback for the area request of QposBasicInfoActivity. Success, business failure and
 * finish all hide the progress that onStart shows.
 */
class QposBasicInfoCallback extends JsonResponseCallback {
	final QposBasicInfoActivity activity;

	public QposBasicInfoCallback(QposBasicInfoActivity qposbasicinfoactivity, Context context, Type type, String s) {
		super(context, type, s);
		activity = qposbasicinfoactivity;
	}

	@Override
	public void onRequestFinished()
	{
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse baseresponse)
	{
		activity.dismissProgress();
		// The cast assumes this callback was built with AreasBeanInfo as its response type.
		AreasBeanInfo areasbeaninfo = (AreasBeanInfo)baseresponse;
		activity.onAreasLoaded(areasbeaninfo);
	}

	@Override
	public void onBusinessFailure(BaseResponse baseresponse)
	{
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, baseresponse.getRspMsg());
	}

	@Override
	public void onStart()
	{
		activity.showProgress("\u6B63\u5728\u52A0\u8F7D...");
	}
}
