package cn.elrazo.ipartner.ui.fragment.fortune;

import android.widget.ListView;

import cn.elrazo.ipartner.widget.pullrefreshview.OnRefreshListener;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshBase;

class HistoryListRefreshListener implements OnRefreshListener<ListView> {

	final HistoryEntryNetListActivity activity;

	HistoryListRefreshListener(HistoryEntryNetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down resets indexNo to 1 before reloading.
		activity.indexNo = 1;
		activity.requestData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Requests the indexNo that onEntriesLoaded advanced after the previous load.
		activity.requestData();
	}
}
