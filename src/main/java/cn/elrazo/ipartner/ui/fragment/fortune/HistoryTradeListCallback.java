/*
 * Feeds the result of a trade-history request into HistoryTradeListActivity through its
 * tabListView. The finish, success and failure callbacks each end both refresh animations and
 * re-enable the first condition. On success it also calls updateRefreshTime and passes the
 * HistoryTradeListInfo, with the activity, to the static dispatchTradeList. On failure it toasts
 * the response's rspMsg.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.HistoryTradeListInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class HistoryTradeListCallback extends JsonResponseCallback{

	final HistoryTradeListActivity activity;
	
	public HistoryTradeListCallback(
			final HistoryTradeListActivity activity,
			final Context context,
			final Class<?> clazz, String action) {
		super(context, clazz, action);
		this.activity = activity;
	}


	@Override
	public void onRequestFinished() {
		this.activity.tabListView.onPullDownRefreshComplete();
		this.activity.tabListView.onPullUpRefreshComplete();
		this.activity.tabListView.setFirstConditionClickable(true);
	}


	@Override
	public void onBusinessSuccess(final BaseResponse response) {
		this.activity.tabListView.onPullDownRefreshComplete();
		this.activity.tabListView.onPullUpRefreshComplete();
		this.activity.tabListView.setFirstConditionClickable(true);
		this.activity.updateRefreshTime();
		
		// The cast holds only when the constructor's clazz is HistoryTradeListInfo; no rspCode is
		// checked before dispatching.
		HistoryTradeListInfo infoResponse = (HistoryTradeListInfo) response;
		HistoryTradeListActivity.dispatchTradeList(this.activity, infoResponse);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		this.activity.tabListView.onPullDownRefreshComplete();
		this.activity.tabListView.onPullUpRefreshComplete();
		
		ToastUtil.showShortToast(this.activity, response.getRspMsg());	
		this.activity.tabListView.setFirstConditionClickable(true);
	}

}
