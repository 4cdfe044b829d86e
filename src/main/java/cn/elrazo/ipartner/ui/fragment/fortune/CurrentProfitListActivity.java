/*
 * Shows the current period's profit-sharing records in a pull-to-refresh list that is sortable by
 * time. Each pull-down queries records from the first day of this month to today in the chosen
 * order, and CurrentProfitListCallback hands the reply to showProfitList. Changing the sort order
 * cancels any running query and pulls again. Before each manual pull, the last refresh time is
 * shown from preferences and then overwritten with the current time. Tapping a record opens its
 * detail screen for that record's date.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.CurrentProfitListAdapter;
import cn.elrazo.ipartner.net.TerminalApi;
import cn.elrazo.ipartner.api.agent.AgentRequests;
import cn.elrazo.ipartner.bean.CurrentProfitInfo;
import cn.elrazo.ipartner.bean.response.CurrProfitListInfo;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.SwitchCallback;
import cn.elrazo.ipartner.widget.TabIndicatorListView;
import cn.elrazo.ipartner.widget.TitleNormal;
import cn.elrazo.ipartner.widget.pullrefreshview.OnRefreshListener;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshBase;
import cn.elrazo.ipartner.widget.pullrefreshview.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CurrentProfitListActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwitchCallback,
		OnRefreshListener<ListView> {

	TabIndicatorListView tabListView;

	private Handler handler = new CurrentProfitListHandler(this);

	private List<CurrentProfitInfo> profitList;
	private TerminalApi httpRequest;
	private CurrentProfitListCallback profitListCallback;

	private CurrentProfitListAdapter profitAdapter;
	/**
	 * Display format for the stored last-refresh label.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Compact date format used for the query's date range.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Sort order sent with each query, set by the sort tab through onStateChanged and true until
	 * the first change.
	 */
	private boolean descending = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profit_current);
		httpRequest = new AgentRequests();
		profitListCallback = new CurrentProfitListCallback(this, this, CurrProfitListInfo.class, "获取本期分润记录");
		initViews();
	}

	private void initViews() {
		TitleNormal titleBar = (TitleNormal) this.findViewById(R.id.current_profit_title);
		titleBar.setHandler(handler);
		titleBar.setLeftText("");
		titleBar.setTitle("本期分润记录");

		profitAdapter = null;
		tabListView = (TabIndicatorListView) this.findViewById(R.id.current_profit_tilv);
		tabListView.setConditions("按时间排序", null, this);
		// Each load ends with setHasMoreData(false), and onPullUpToRefresh does nothing, so there is
		// never a second page.
		tabListView.setPullLoadEnabled(false);
		tabListView.setScrollLoadEnabled(true);
		tabListView.setOnRefreshListener(this);
		tabListView.setOnItemClickListener(this);
		updateRefreshTime();
		// Starts the first load as soon as the views are ready.
		tabListView.doPullRefreshing(false, 0L);
	}

	void showProfitList(CurrProfitListInfo info) {
		// The first reply's list becomes profitList and is handed to the adapter. Later replies
		// clear and refill that same list in place, so the adapter sees the new rows after
		// notifyDataSetChanged.
		if (profitList == null) {
			profitList = info.getShareDetailForMerchant();
		} else {
			profitList.clear();
			profitList.addAll(info.getShareDetailForMerchant());
		}
		if (profitList.size() == 0) {
			ToastUtil.showShortToast(this, "当前无本期分润记录");
		}
		if (profitAdapter == null) {
			profitAdapter = new CurrentProfitListAdapter(this, profitList);
			tabListView.setAdapter(profitAdapter);
		} else {
			profitAdapter.notifyDataSetChanged();
		}
		tabListView.setHasMoreData(false);
	}

	// Shows the previous refresh time, then stores the current time
	final void updateRefreshTime() {
		// On the first run nothing is stored yet, so the label shows the "从未刷新" default.
		String dateStr = PrefsHelper.getString(this, "currentProfitRefreshTime", "从未刷新");
		tabListView.setLastUpdatedLabel(dateStr);
		PrefsHelper.putString(this, "currentProfitRefreshTime", timeFormat.format(new Date().getTime()));
	}

	@Override
	public void onIndexChanged(int index) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The sort tab is made unclickable as a query starts.
		tabListView.setFirstConditionClickable(false);

		// Query from the first day of the current month up to today
		String today = dateFormat.format(new Date().getTime());
		// Keeping the first six characters, year and month, and adding "01" gives the month's
		// first day, so the range always runs from day 01 of this month to today.
		httpRequest.queryShareDetails(GlobalParams.userId, "2", today.substring(0, 6) + "01", today, descending, 0, 0, profitListCallback);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ProfitDetailActivity.class);
		// The tapped row's position indexes profitList directly, and its transaction date is what
		// the detail screen receives.
		intent.putExtra("date", profitList.get(position).getTransDate());
		startActivity(intent);
	}

	@Override
	public void onStateChanged(boolean descending) {
		// A query still running is stopped and both refresh indicators are reset, so its reply
		// does not land after the re-sort.
		if (RefreshState.REFRESHING == tabListView.getState() || RefreshState.LOADING == tabListView.getState()) {
			tabListView.onPullDownRefreshComplete();
			tabListView.onPullUpRefreshComplete();
			if (httpRequest != null) {
				httpRequest.cancel();
			}
		}
		this.descending = descending;

		updateRefreshTime();
		tabListView.doPullRefreshing(false, 0L);
	}
}
