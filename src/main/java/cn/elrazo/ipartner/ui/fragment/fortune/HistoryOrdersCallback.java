/*
 * Routes the outcome of a history-order request back to its HistoryOrdersActivity, choosing what
 * to do from the action string given at construction. For "delete" it shows a progress dialog on
 * start and dismisses it when the request ends; on success it starts a pull-down refresh so the
 * list is requested again. For any other action it re-enables the list's first condition and ends
 * both refresh animations; on success it hands the parsed HistoryOrderListBean to the activity.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.HistoryOrderListBean;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class HistoryOrdersCallback extends JsonResponseCallback {

	/**
	 * Picks the branch in every callback; a null action takes the non-delete branch, because each
	 * check calls equals on the literal.
	 */
	private String action;

	final HistoryOrdersActivity activity;

	public HistoryOrdersCallback(final HistoryOrdersActivity activity, Context context, Class<?> clazz, String action) {
		super(context, clazz, action);
		this.activity= activity;
		this.action = action;
	}



	@Override
	public void onRequestFinished() {
		if (!"delete".equals(action)) {
			this.activity.listView.setFirstConditionClickable(true);
			this.activity.listView.onPullDownRefreshComplete();
			this.activity.listView.onPullUpRefreshComplete();
		} else {
			this.activity.dismissProgress();
		}
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {

		if (!"delete".equals(action)) {
			this.activity.listView.setFirstConditionClickable(true);
			this.activity.listView.onPullDownRefreshComplete();
			this.activity.listView.onPullUpRefreshComplete();
			this.activity.showLastRefreshTime();

			// The cast holds only when the clazz passed to the constructor is
			// HistoryOrderListBean.
			HistoryOrderListBean listResponse = (HistoryOrderListBean) response;
			// Only a rspCode of "0000" passes the list on to the activity; any other code shows
			// rspMsg as a short toast instead.
			if ("0000".equals(listResponse.getRspCode())) {
				this.activity.onOrdersLoaded(listResponse);
			} else {
				ToastUtil.showShortToast(this.activity, listResponse.getRspMsg());
			}
		} else {
			// delete history orders
			this.activity.dismissProgress();
			// Starts a pull-down refresh so the order list is fetched again once the delete has
			// succeeded.
			this.activity.listView.doPullRefreshing(false, 0);
		}
	}

	@Override
	public void onBusinessFailure(final BaseResponse response) {
		if (!"delete".equals(action)) {
			this.activity.listView.setFirstConditionClickable(true);
			this.activity.listView.onPullDownRefreshComplete();
			this.activity.listView.onPullUpRefreshComplete();

			ToastUtil.showShortToast(this.activity, response.getRspMsg());
		} else {
			this.activity.dismissProgress();
			ToastUtil.showShortToast(this.activity, response.getRspMsg());
		}
	}

	@Override
	public void onStart() {
		if ("delete".equals(action)) {
			this.activity.showProgress("请稍候...");
		}
	}
}
