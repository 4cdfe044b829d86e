/*
 * Lists profit-sharing entries for one date, either for merchants or for subordinate agents, and
 * loads further pages as the list scrolls. Every load calls queryShareDetails with the current
 * query type, the intent's date as both start and end, the sort flag, the start index and the page
 * size. showDetail merges each response into the single details list. A pull-down resets paging to
 * the first page, and a tab switch or a change of the amount-sort indicator starts a fresh
 * refresh, while the pull-up path asks for the next page. indexNo, totalRec and details are shared
 * by these paths, and only showDetail moves indexNo forward.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.ProfitDetailListAdapter;
import cn.elrazo.ipartner.net.TerminalApi;
import cn.elrazo.ipartner.api.agent.AgentRequests;
import cn.elrazo.ipartner.bean.ProfitDetailInfo;
import cn.elrazo.ipartner.bean.response.ProfitDetailListInfo;
import cn.elrazo.ipartner.header.TitleHeader;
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
 * 当前分润明细
 */
public class ProfitDetailActivity extends BaseActivity implements
		SwitchCallback, OnRefreshListener<ListView> {
	private ImageView mercTabIv;
	private ImageView partnerTabIv;
	private ProfitDetailListAdapter adapter;
    TabIndicatorListView listView;
	private List<ProfitDetailInfo> details;
    private TerminalApi apiService;// 网络请求接口
	/**
	 * Start index of the next page: 1 for the first page, then 11, 21 and so on with pageSize 10.
	 */
	private int indexNo;
    private int pageSize;
    private int totalRec;// 总数据个数
    /**
     * Sort flag sent with each query; true at start and then set by onStateChanged.
     */
    private boolean descending;
	private String date;
	private TitleHeader titleHeader;
	private QueryType queryType = QueryType.QueryMerc; // 默认为查询商户分润列表
	private ProfitDetailCallback requestCallback;// 网络请求回调
	private Handler handler = new ProfitDetailHandler(this);// 异步消息处理

    private void initViews() {
        titleHeader = new TitleHeader(this, handler, "分润明细", true);
        mercTabIv = (ImageView) findViewById(R.id.merctab_iv);
        partnerTabIv = (ImageView) findViewById(R.id.partnertab_iv);
		listView = (TabIndicatorListView) findViewById(R.id.profit_detail_tilv);
		// The single amount-sort indicator reports back to this activity through the
		// SwitchCallback methods.
		listView.setConditions("按金额排序", null, this);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        // The list header shows the date passed in from the intent.
        listView.setHeaderTxt(0, getResources().getDimensionPixelSize(R.dimen.app_input_size), getResources().getColor(R.color.gray_light), new String[]{date});
        mercTabIv.setOnClickListener(this);//用于切换查看商户和下级业务员的分润明细
        partnerTabIv.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        refreshLastUpdated();
        listView.doPullRefreshing(false, 0);
	}

    /**
     * 初始化分润详情数据
     * @param profitDetailListInfo
     */
    void showDetail(ProfitDetailListInfo profitDetailListInfo) {
        // totalRec comes with every response, and the last page is found by comparing the
        // accumulated size with it. Example with pageSize 10 and totalRec 25: the first page
        // leaves 10 entries and moves indexNo to 11, the second leaves 20 and moves it to 21, and
        // the third leaves 25, which equals totalRec and stops loading.
        totalRec = profitDetailListInfo.getTotalRec();// 总数据个数
        if (indexNo == 1) {
            // 首次加载数据
            if (details == null) {
                details = queryType == QueryType.QueryMerc
                        ? profitDetailListInfo.getShareDetailForMerchant()
                        : profitDetailListInfo.getShareDetailForAgent();
            } else {
                details.clear();
                details.addAll(queryType == QueryType.QueryMerc
                        ? profitDetailListInfo.getShareDetailForMerchant()
                        : profitDetailListInfo.getShareDetailForAgent());
            }
            // 当前无数据，提醒用户;否则，显示分页数据
            if (totalRec == 0) {
                // With no entries at all the toast names the current tab, and no further pages are
                // requested.
                ToastUtil.showShortToast(this, queryType == QueryType.QueryMerc ? "当前无商户分润明细" : "当前无下级业务员分润明细");
                listView.setHasMoreData(false);
            } else {
                if (details.size() == totalRec) {
                    // 最后一页数据
                    listView.setHasMoreData(false);
                } else {
                    listView.setHasMoreData(true);
                    indexNo += pageSize;
                }
            }
            // details and the adapter are first set together in this branch, so a non-null details
            // means the adapter already exists.
            if (adapter == null) {
                adapter = new ProfitDetailListAdapter(this, details);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Reached only when indexNo is past 1, which only the first-page branch brings about,
            // so details and adapter are already set here.
            details.addAll(queryType == QueryType.QueryMerc
                    ? profitDetailListInfo.getShareDetailForMerchant()
                    : profitDetailListInfo.getShareDetailForAgent());
            if (details.size() == totalRec) {
                // 最后一页数据
                listView.setHasMoreData(false);
            } else {
                listView.setHasMoreData(true);
                indexNo += pageSize;
            }
            adapter.notifyDataSetChanged();
        }
    }

    // 底部状态栏文字信息更新
    final void refreshLastUpdated() {
        // Shows the time stored by the previous refresh, or 从未刷新 the first time, and then stores
        // the current time. The label therefore shows when the list was refreshed before this
        // refresh.
        String label = PrefsHelper.getString(this, "profitDetailRefreshTime", "从未刷新");
        listView.setLastUpdatedLabel(label);
        PrefsHelper.putString(this, "profitDetailRefreshTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
    }

	@Override
	public void onIndexChanged(int index) {
	}

    /***********************************************
     * 下拉刷新列表
     * @param refreshView 刷新视图
     ********************************************** */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarts paging at the first entry, so showDetail treats the response as a first page.
        indexNo = 1;
        // 重置第一个指标的点击状态
        listView.setFirstConditionClickable(false);
        apiService.queryShareDetails(GlobalParams.userId, queryType.getCode(), date, date, descending, indexNo, pageSize, requestCallback);
    }

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // indexNo was advanced by showDetail after the previous load.
        apiService.queryShareDetails(GlobalParams.userId, queryType.getCode(), date, date, descending, indexNo, pageSize, requestCallback);
	}

    /**
     * @param descending
     */
    @Override
    public void onStateChanged(boolean descending) {
        // A running request is cancelled and both indicators closed before a new query starts.
        // descending becomes the flag sent with that query.
        if (RefreshState.REFRESHING == listView.getState() || RefreshState.LOADING == listView.getState()) {
            listView.onPullDownRefreshComplete();
            listView.onPullUpRefreshComplete();
            if (apiService != null) {
                apiService.cancel();
            }
        }
        this.descending = descending;
        refreshLastUpdated();
        listView.doPullRefreshing(false, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.merctab_iv:
                // Tapping the tab that is already selected returns without reloading.
                if (QueryType.QueryMerc != queryType) {
                    mercTabIv.setImageResource(R.drawable.circle_merc_press);
                    partnerTabIv.setImageResource(R.drawable.circle_partner_normal);
                    queryType = QueryType.QueryMerc;
                } else {
                    return;
                }
                break;
            case R.id.partnertab_iv:
                if (QueryType.QueryPartner != queryType) {
                    mercTabIv.setImageResource(R.drawable.circle_merc_normal);
                    partnerTabIv.setImageResource(R.drawable.circle_partner_press);
                    queryType = QueryType.QueryPartner;
                } else {
                    return;
                }
                break;
            default:
                break;
        }
        // Entries of the previous type are cleared right away, so they are not shown while the new
        // type loads.
        if (details != null){
            details.clear();
            adapter.notifyDataSetChanged();
        }
        refreshLastUpdated();
        listView.doPullRefreshing(false, 0);
    }


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_profit_current_detail);
        // 初始化基本变量
        indexNo = 1;
        pageSize = 10;
        totalRec = 0;
        descending = true;
        date = getIntent().getStringExtra("date");
		apiService = new AgentRequests();
		// This request name labels every share-details request sent from this page.
		requestCallback = new ProfitDetailCallback(this, this, ProfitDetailListInfo.class, "获取分润明细");
		initViews();
	}
}
