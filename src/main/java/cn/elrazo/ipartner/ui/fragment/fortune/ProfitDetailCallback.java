/*
 * Ends the pull-to-refresh state of ProfitDetailActivity's list when a detail request returns, and
 * re-enables its first condition control. All three outcome methods complete both pull directions,
 * since either gesture may have triggered the load. Success refreshes the last-updated time and
 * passes the ProfitDetailListInfo to showDetail. Failure toasts the server message.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.ProfitDetailListInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class ProfitDetailCallback extends JsonResponseCallback {
	final ProfitDetailActivity activity;

	public ProfitDetailCallback(ProfitDetailActivity activity, Context context, Class response, String tag) {
		super(context, response, tag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
        activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		// Repeated in every outcome method, so the control is clickable again whatever the
		// response.
		activity.listView.setFirstConditionClickable(true);
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
        activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		activity.listView.setFirstConditionClickable(true);
		// Called only on success, so the shown update time tracks the last successful load.
		activity.refreshLastUpdated();
		ProfitDetailListInfo info = (ProfitDetailListInfo) response;
		activity.showDetail(info);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
        activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		ToastUtil.showShortToast(activity, response.getRspMsg());
		activity.listView.setFirstConditionClickable(true);
	}

}
