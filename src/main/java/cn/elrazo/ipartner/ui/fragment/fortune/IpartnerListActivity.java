/*
 * Shows the logged-in user's junior partners in a paged, pull-to-refresh list with one time-sort
 * condition and three column headers. onCreate sets the paging state, requester and callback
 * before initView asks for the first refresh. Pull-down and pull-up send queryJuniorPartners with
 * the current offset, page size and direction. showPartnerList replaces the list on the first page
 * and appends on later ones, advancing indexNo until the size reaches the reported total. Toggling
 * the direction cancels any load in progress and refreshes, and tapping a row opens
 * IpartnerInfoActivity for that partner's login name.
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
import cn.elrazo.ipartner.adapter.PartnerListAdapter;
import cn.elrazo.ipartner.bean.PartnerInfo;
import cn.elrazo.ipartner.bean.response.PartnerListInfo;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.net.TerminalApi;
import cn.elrazo.ipartner.api.agent.AgentRequests;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.SwitchCallback;
import cn.elrazo.ipartner.widget.TabIndicatorListView;
import cn.elrazo.ipartner.widget.pullrefreshview.OnRefreshListener;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshBase;
import cn.elrazo.ipartner.widget.pullrefreshview.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能：下级业务员列表
 */
public class IpartnerListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, SwitchCallback, OnRefreshListener<ListView> {
	/**
	 * Offset of the next record to request; reset to 1 on pull-down and advanced by pageSize after
	 * each page that leaves more to load.
	 */
	private int indexNo;
	private int pageSize;
	private int totalRecords;
	private boolean descending;
	/**
	 * Taken from the first response and afterwards cleared or extended in place, because the
	 * adapter keeps a reference to this same list.
	 */
	private List<PartnerInfo> partnerList;
	private PartnerListAdapter adapter;

	private Handler handler = new IpartnerListHandler(this);
	private IpartnerListCallback callback;
	private TerminalApi requester;
	TabIndicatorListView tabListView;
	private TitleHeader titleHeader;

	private void initView() {
		titleHeader = new TitleHeader(this, handler, "\u4e0b\u7ea7\u4e1a\u52a1\u5458", true);
		// Starting with no adapter means the first response builds one bound to partnerList.
		adapter = null;

		tabListView = (TabIndicatorListView) findViewById(R.id.tilv);
		// Only the first condition label is given here.
		tabListView.setConditions("\u6309\u65f6\u95f4\u6392\u5e8f", null, this);
		tabListView.setHeaderTxt(new String[] { "\u59d3\u540d", "\u5730\u533a", "\u6ce8\u518c\u65f6\u95f4" });
		tabListView.setPullLoadEnabled(false);
		tabListView.setScrollLoadEnabled(true);
		tabListView.setOnRefreshListener(this);
		tabListView.setOnItemClickListener(this);

		updateRefreshTime();// 更新刷新时间
		tabListView.doPullRefreshing(false, 0);
	}

	/**
	 * 更新刷新时间方法
	 */
	final void updateRefreshTime() {
		// Uses its own preference key, so this screen's refresh time is kept apart from the other
		// lists'.
		String time = PrefsHelper.getString(this, "partnerListLastRefreshTime",
				"\u4ece\u672a\u5237\u65b0");// 拉取上次更新数据的时间
		tabListView.setLastUpdatedLabel(time);
		PrefsHelper.putString(this, "partnerListLastRefreshTime",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()
						.getTime()));
	}

	/**
	 * 展示列表
	 * 
	 * @param response
	 */
	public void showPartnerList(PartnerListInfo response) {
		totalRecords = response.getTotalRec();//保存最新的总记录数
		if (indexNo == 1) {// 首页刷新或刷新成功后，保存最新数据
			if (partnerList == null) {
				partnerList = response.getJuniorPartnerEntity();
			} else {
				// Refilling the existing list instead of replacing it keeps the adapter pointed at
				// the object it displays.
				partnerList.clear();
				partnerList.addAll(response.getJuniorPartnerEntity());
			}

			// 根据总记录数更新刷新状态
			if (totalRecords == 0) {
				// An empty result shows a toast and turns off further loading.
				ToastUtil.showShortToast(this, "\u5f53\u524d\u65e0\u4e0b\u7ea7\u4e1a\u52a1\u5458");
				tabListView.setHasMoreData(false);
			} else if (partnerList.size() == totalRecords) {// 达到总记录数，不可再加载
				tabListView.setHasMoreData(false);
			} else {// 刷新成功后，递增页码
				tabListView.setHasMoreData(true);
				// indexNo is a record offset: 1, then 11, 21 for a page size of 10. Loading stops
				// once the list size equals the total.
				indexNo = indexNo + pageSize;
			}

			if (adapter == null) {
				adapter = new PartnerListAdapter(this, partnerList);
				tabListView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} else {
			// This branch needs indexNo above 1, which is only set after a first page has created
			// the adapter.
			partnerList.addAll(response.getJuniorPartnerEntity());
			if (partnerList.size() == totalRecords) {// 达到总记录数，不可再加载
				tabListView.setHasMoreData(false);
			} else {// 加载成功后，递增页码
				tabListView.setHasMoreData(true);
				indexNo = indexNo + pageSize;
			}
			// The adapter already holds partnerList, so a notification is enough to show the
			// appended rows.
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * 页面间传递的数据
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profit_history);
		indexNo = 1;
		pageSize = 10;
		totalRecords = 0;
		// Paging state, requester and callback are set before initView, because the refresh it
		// asks for uses them.
		descending = true;

		requester = new AgentRequests();
		callback = new IpartnerListCallback(this, this,
				PartnerListInfo.class, "\u83b7\u53d6\u4e0b\u7ea7\u5408\u4f19\u4eba\u5217\u8868");
		initView();
	}

	/**
	 * Tab switching is ignored here; only the direction toggle in onStateChanged reloads the list.
	 */
	@Override
	public void onIndexChanged(int index) {
		/* 此界面不处理排序切换 */
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to 1 makes the next response replace the list instead of appending to it.
		indexNo = 1;
		tabListView.setFirstConditionClickable(false);// 刷新时设置第一选择器不可点击

		// Pull-down and pull-up send the same arguments apart from indexNo, with null passed just
		// before the callback.
		requester.queryJuniorPartners(GlobalParams.loginName, indexNo, pageSize, descending,
				null, callback);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		requester.queryJuniorPartners(GlobalParams.loginName, indexNo, pageSize, descending,
				null, callback);
	}

	@Override
	public void onStateChanged(boolean descending) {
		// 取消正在加载的请求
		if (RefreshState.REFRESHING == tabListView.getState()
				|| RefreshState.LOADING == tabListView.getState()) {
			// Both indicators are ended and the in-flight request, sent with the old direction, is
			// cancelled before a new refresh is asked for.
			tabListView.onPullDownRefreshComplete();
			tabListView.onPullUpRefreshComplete();
			if (requester != null) {
				requester.cancel();
			}
		}
		// The new direction is stored before the refresh, so the next request uses it.
		this.descending = descending;

		updateRefreshTime();// 更新刷新时间
		tabListView.doPullRefreshing(false, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		intent = new Intent(this, IpartnerInfoActivity.class);
		// The row position indexes partnerList, the list the adapter shows, and that row's login
		// name becomes the extra that IpartnerInfoActivity reads.
		intent.putExtra("loginName", partnerList.get(position).getLoginName());
		startActivity(intent);
	}
}
