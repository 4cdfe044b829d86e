/*
 * Shows the agent's historical trade amounts in a paged, pull-to-refresh list that sorts by date
 * or by amount, descending or ascending. onCreate sets the paging and sort state and builds the
 * requester and callback, and then initView asks for the first refresh. The pull-down and pull-up
 * handlers send queryTradeAmounts with the current offset, page size and sort. Each result reaches
 * showTradeList through dispatchTradeList, which replaces or extends the list and advances
 * indexNo. Switching tab or direction goes through reload, which ends any refresh in progress and
 * cancels the request before asking for a fresh one.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.HistoryTradeListAdapter;
import cn.elrazo.ipartner.bean.HistoryProfitInfo;
import cn.elrazo.ipartner.bean.response.HistoryTradeListInfo;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.net.TerminalApi;
import cn.elrazo.ipartner.api.agent.AgentRequests;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.widget.SwitchCallback;
import cn.elrazo.ipartner.widget.TabIndicatorListView;
import cn.elrazo.ipartner.widget.pullrefreshview.OnRefreshListener;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshBase;
import cn.elrazo.ipartner.widget.pullrefreshview.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能：历史交易额记录
 */
public class HistoryTradeListActivity extends BaseActivity implements SwitchCallback,
		OnRefreshListener<ListView> {
	/**
	 * Offset of the next record to request, starting at 1; each page that leaves more to load adds
	 * pageSize, and a pull-down resets it to 1.
	 */
	private int indexNo;
	private int pageSize;
	/**
	 * Total count from the latest response; loading stops once the list size equals it.
	 */
	private int totalRecords;
	private boolean sortByDate;
	private boolean descending;
	/**
	 * Taken from the first page's response, then only cleared or extended in place, because the
	 * adapter keeps a reference to this same list object.
	 */
	private List<HistoryProfitInfo> profitList;
	private HistoryTradeListAdapter adapter;

	private Handler handler = new HistoryTradeListHandler(this);
	private HistoryTradeListCallback callback;
	private TerminalApi requester;
	TabIndicatorListView tabListView;
	private TitleHeader titleHeader;

	private void initView() {
		titleHeader = new TitleHeader(this, handler, "\u5386\u53f2\u4ea4\u6613\u989d\u8bb0\u5f55", true);

		tabListView = (TabIndicatorListView) findViewById(R.id.tilv);
		tabListView.setConditions("\u6309\u65f6\u95f4\u6392\u5e8f", "\u6309\u91d1\u989d\u6392\u5e8f", this);
		tabListView.setPullLoadEnabled(false);
		tabListView.setScrollLoadEnabled(true);
		tabListView.setOnRefreshListener(this);

		updateRefreshTime();// 更新刷新时间
		tabListView.doPullRefreshing(false, 0);
	}

	/**
	 * 展示列表
	 * 
	 * @param response
	 */
	private void showTradeList(HistoryTradeListInfo response) {
		totalRecords = response.getTotalRec();//保存最新的总记录数
		if (indexNo == 1) {
			// 保存最新数据
			if (profitList == null) {
				profitList = response.getTradeAmount();
			} else {
				// Refilling the existing list instead of assigning the new one keeps the adapter's
				// reference valid, so notifyDataSetChanged shows the new rows.
				profitList.clear();
				profitList.addAll(response.getTradeAmount());
			}

			// 根据总记录数更新刷新状态
			if (totalRecords == 0) {
				ToastUtil.showShortToast(this, "\u5f53\u524d\u65e0\u5386\u53f2\u4ea4\u6613\u989d\u8bb0\u5f55");
				tabListView.setHasMoreData(false);
			} else if (profitList.size() == totalRecords) {// 达到总记录数，不可再加载
				tabListView.setHasMoreData(false);
			} else {// 刷新成功后，递增页码
				tabListView.setHasMoreData(true);
				// With a total of 25 and size 10, the first page leaves 10 items and indexNo at
				// 11. The third page reaches 25 and stops loading.
				indexNo = indexNo + pageSize;
			}

			// The adapter is built once, on the first response; after that it only needs a change
			// notification.
			if (adapter == null) {
				adapter = new HistoryTradeListAdapter(this, profitList);
				tabListView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} else {
			// Only reached when indexNo is above 1, which happens only after a first-page response
			// has created the adapter.
			profitList.addAll(response.getTradeAmount());
			if (profitList.size() == totalRecords) {// 达到总记录数，不可再加载
				tabListView.setHasMoreData(false);
			} else {// 加载成功后，递增页码
				tabListView.setHasMoreData(true);
				indexNo = indexNo + pageSize;
			}
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * 供请求回调传入返回结果
	 */
	static void dispatchTradeList(HistoryTradeListActivity activity, HistoryTradeListInfo response) {
		// Static and package-visible so that a request callback holding the activity can hand it
		// the parsed response.
		activity.showTradeList(response);
	}

	/**
	 * 更新刷新时间方法
	 */
	final void updateRefreshTime() {
		String time = PrefsHelper.getString(this, "tradeRefreshTime",
				"\u4ece\u672a\u5237\u65b0");// 拉取上次更新数据的时间
		// The label shows the time saved by the previous call, or the default when none was saved;
		// only then is the current time stored, so it appears at the next refresh.
		tabListView.setLastUpdatedLabel(time);
		PrefsHelper.putString(this, "tradeRefreshTime", new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new Date().getTime()));
	}

	/**
	 * 用于重新加载更新下拉
	 */
	private void reload() {
		// 取消正在加载的请求
		if (RefreshState.REFRESHING == tabListView.getState() ||
				RefreshState.LOADING == tabListView.getState()) {
			// Ending both indicators covers a pull-down or a pull-up in progress, and the
			// in-flight request, sent with the old sort, is cancelled before a new one is asked
			// for.
			tabListView.onPullDownRefreshComplete();
			tabListView.onPullUpRefreshComplete();
			if (requester != null) {
				requester.cancel();
			}
		}

		updateRefreshTime();// 更新刷新时间
		// The refresh asked for here reads the sort fields already updated by the caller.
		tabListView.doPullRefreshing(false, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_history);
		// Paging and sort state, the requester and the callback are all set before initView,
		// because initView asks for the first refresh that uses them.
		indexNo = 1;
		pageSize = 10;
		totalRecords = 0;
		sortByDate = true;
		// Starts true so the first request asks for descending order.
		descending = true;

		requester = new AgentRequests();
		callback = new HistoryTradeListCallback(this, this,
				HistoryTradeListInfo.class, "\u83b7\u53d6\u5386\u53f2\u4ea4\u6613\u989d\u8bb0\u5f55");

		initView();
	}

	@Override
	public void onIndexChanged(int index) {
		// Tab 0 sorts by date; every other index sorts by amount.
		sortByDate = index == 0;
		// Changing tab resets the direction, so each newly chosen sort starts descending whatever
		// the previous toggle was.
		descending = true;

		reload();// 直接调用刷新方法
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to 1 makes showTradeList replace the list rather than append to it.
		indexNo = 1;
		tabListView.setFirstConditionClickable(false);// 刷新时设置第一选择器不可点击

		requester.queryTradeAmounts(GlobalParams.agentNum,
				indexNo, pageSize, sortByDate, descending, callback);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Uses the indexNo already advanced by the last successful response.
		requester.queryTradeAmounts(GlobalParams.agentNum,
				indexNo, pageSize, sortByDate, descending, callback);
	}

	@Override
	public void onStateChanged(boolean descending) {
		// Only the direction changes; the current choice of date or amount stays.
		this.descending = descending;
		reload();// 直接调用刷新重载
	}
}
