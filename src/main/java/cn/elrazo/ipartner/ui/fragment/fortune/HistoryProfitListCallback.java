/*
 * Feeds the result of a profit-history request into HistoryProfitListActivity. The finish, success
 * and failure callbacks each end both refresh animations of the activity's listView and re-enable
 * its first condition. On success it also updates the refresh-time label and passes the
 * HistoryProfitListInfo to onProfitsLoaded. On failure it shows the response's rspMsg as a short
 * toast.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.HistoryProfitListInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class HistoryProfitListCallback extends JsonResponseCallback{

	final HistoryProfitListActivity activity;
	
	public HistoryProfitListCallback(
			final HistoryProfitListActivity activity,
			final Context context,
			final Class<?> clazz, String action) {
		super(context, clazz, action);
		this.activity = activity;
	}


	@Override
	public void onRequestFinished() {
		this.activity.listView.onPullDownRefreshComplete();
		this.activity.listView.onPullUpRefreshComplete();
		this.activity.listView.setFirstConditionClickable(true);
	}


	@Override
	public void onBusinessSuccess(final BaseResponse response) {
		this.activity.listView.onPullDownRefreshComplete();
		this.activity.listView.onPullUpRefreshComplete();
		this.activity.listView.setFirstConditionClickable(true);
		this.activity.showLastRefreshTime();
		
		// The cast relies on the constructor's clazz being HistoryProfitListInfo; no rspCode is
		// checked before the data is handed over.
		HistoryProfitListInfo infoResponse = (HistoryProfitListInfo) response;
		this.activity.onProfitsLoaded(infoResponse);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		this.activity.listView.onPullDownRefreshComplete();
		this.activity.listView.onPullUpRefreshComplete();
		
		ToastUtil.showShortToast(this.activity, response.getRspMsg());	
		this.activity.listView.setFirstConditionClickable(true);
	}

}
