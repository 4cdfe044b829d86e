/*
 * Fetches the picture list needed before the upload step for BankInfoActivity. On success it opens
 * UploadPicActivity, passing the response as picInfos and the activity's agentInfo, the two extras
 * loadPicList reads there.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.Context;
import android.content.Intent;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.PQualifyPicsInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class PicsCallback extends JsonResponseCallback {
	final BankInfoActivity activity;

	public PicsCallback(BankInfoActivity activity, Context context, Class classType, String requestTag) {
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
		PQualifyPicsInfo info = (PQualifyPicsInfo) responseInfo;
		// An empty parameter list is treated as a server error: a toast is shown and the upload
		// screen is not opened.
		if (info.getParam().size() == 0) {
			ToastUtil.showShortToast(activity, "服务器异常，请稍后重试");
		} else {
			Intent intent = new Intent(activity, UploadPicActivity.class);
			intent.putExtra("picInfos", info);
			intent.putExtra("agentInfo", activity.agentInfo);
			activity.startActivity(intent);
		}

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
