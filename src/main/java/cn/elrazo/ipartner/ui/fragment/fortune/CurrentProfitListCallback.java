/*
 * Closes the pull-to-refresh state of CurrentProfitListActivity's list when a profit request
 * returns, and makes the first condition control clickable again. Each outcome completes both the
 * pull-down and pull-up states, since either gesture may have started the request. Success also
 * updates the refresh time and passes the CurrProfitListInfo to showProfitList. Failure toasts the
 * server message instead.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.CurrProfitListInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class CurrentProfitListCallback extends JsonResponseCallback {
	final CurrentProfitListActivity activity;

	public CurrentProfitListCallback(CurrentProfitListActivity activity, Context context, Class response, String tag) {
		super(context, response, tag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
        activity.tabListView.onPullDownRefreshComplete();
		activity.tabListView.onPullUpRefreshComplete();
		// Restored in all three outcome methods, so the control is clickable after any response.
		activity.tabListView.setFirstConditionClickable(true);
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
        activity.tabListView.onPullDownRefreshComplete();
		activity.tabListView.onPullUpRefreshComplete();
		activity.tabListView.setFirstConditionClickable(true);
		// Only success updates the refresh time, so a failed pull keeps the previous timestamp.
		activity.updateRefreshTime();
		CurrProfitListInfo info = (CurrProfitListInfo)response;
		activity.showProfitList(info);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
        activity.tabListView.onPullDownRefreshComplete();
		activity.tabListView.onPullUpRefreshComplete();
		ToastUtil.showShortToast(activity, response.getRspMsg());
		activity.tabListView.setFirstConditionClickable(true);
	}
}
