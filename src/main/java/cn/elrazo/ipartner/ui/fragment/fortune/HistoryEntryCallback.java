/*
 * Completes a history entry request for HistoryEntryNetListActivity. Every outcome dismisses
 * progress and completes both pull directions of refreshListView. Success stores the
 * HistoryEntryNetList in netList before calling onEntriesLoaded. Failure only logs the server
 * message and shows no toast.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.HistoryEntryNetList;
import cn.elrazo.ipartner.callback.JsonResponseCallback;

import com.lidroid.xutils.util.LogUtils;

class HistoryEntryCallback extends JsonResponseCallback {
	final HistoryEntryNetListActivity activity;

	public HistoryEntryCallback(HistoryEntryNetListActivity activity, Context context, Class response, String tag) {
		super(context, response, tag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		LogUtils.i("公告请求失败：");
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
		activity.dismissProgress();
		LogUtils.i("公告请求成功：" + response.getRspMsg());
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		// Stored before onEntriesLoaded runs, so netList already holds this page inside that call.
		// The cast throws if the response is not a HistoryEntryNetList.
		activity.netList = (HistoryEntryNetList) response;
		activity.onEntriesLoaded(activity.netList);
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		activity.refreshListView.onPullDownRefreshComplete();
		activity.refreshListView.onPullUpRefreshComplete();
		LogUtils.i("公告请求失败：" + response.getRspMsg());
	}
}
