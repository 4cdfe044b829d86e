/*
 * Lists the agent's profit-share settlement records with pull-down refresh and scroll paging. Two
 * tabs choose sorting by time or by amount, and a direction toggle picks descending or ascending.
 * Any change cancels a running load and starts a fresh pull refresh. A pull-down requests from
 * record 1 and a pull-up from the indexNo advanced by onProfitsLoaded, both through the one
 * callback made in onCreate.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.HistoryProfitListAdapter;
import cn.elrazo.ipartner.bean.HistoryProfitInfo;
import cn.elrazo.ipartner.bean.response.HistoryProfitListInfo;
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

public class HistoryProfitListActivity extends BaseActivity implements
        SwitchCallback, OnRefreshListener<ListView>
{
    private TerminalApi dataService;
    private HistoryProfitListCallback profitCallback;
    private int indexNo;
    private int pageSize;
    private int totalRecords;

    // 分润排序方式和升序降序
    private boolean sortByTime;
    /**
     * sortByTime and isDescending go with every page query, so a change takes effect through the
     * refresh that follows it.
     */
    private boolean isDescending;

    private List<HistoryProfitInfo> profits;
    private HistoryProfitListAdapter adapter;

    // 下拉刷新Listview
    TabIndicatorListView listView;
    private TitleHeader titleHeader;
    private Handler handler = new HistoryProfitListHandler(this);

    /**
     * init UI views
     */
    private void initViews()
    {
        titleHeader = new TitleHeader(this, handler, "历史分润记录", true);

        // 初始化Listview
        listView = (TabIndicatorListView) findViewById(R.id.tilv);
        listView.setConditions("按时间排序", "按金额排序", this);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);

        // 刷新Listview，加载数据
        showLastRefreshTime();
        listView.doPullRefreshing(false, 0);
    }

    /**
     * Page 1 replaces the list and later pages append. indexNo advances by pageSize (1, 11, 21 with
     * a pageSize of 10) while rows remain.
     */
    void onProfitsLoaded(HistoryProfitListInfo resultBean)
    {
        // totalRecords is replaced from each response, so the stop tests below use the latest
        // count.
        totalRecords = resultBean.getTotalRec();
        if (indexNo == 1)
        {
            // 第一次加载数据
            if (profits == null)
            {
                profits = resultBean.getShareSettle();
            }
            else
            {
                profits.clear();
                profits.addAll(resultBean.getShareSettle());
            }

            // A total of 0 ends paging at once. Otherwise paging stops when the number of rows
            // held equals the total.
            if (totalRecords==0)
            {
                ToastUtil.showShortToast(this,"当前无历史分润记录");
                listView.setHasMoreData(false);
            }
            else
            {
                if (profits.size() == totalRecords)
                    listView.setHasMoreData(false);
                else
                {
                    listView.setHasMoreData(true);
                    indexNo = indexNo + pageSize;
                }
            }

            if (adapter == null)
            {
                adapter = new HistoryProfitListAdapter(this, profits);
                listView.setAdapter(adapter);
            }
            else
            {
                adapter.notifyDataSetChanged();
            }
        }
        else
        {
            // 加载更多数据
            profits.addAll(resultBean.getShareSettle());
            // Appending relies on profits and adapter having been created by a first-page load.
            if (profits.size() == totalRecords)
                listView.setHasMoreData(false);
            else
            {
                listView.setHasMoreData(true);
                indexNo = indexNo + pageSize;
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新上次刷新时间
     */
    final void showLastRefreshTime()
    {
        // Reads the time saved by the previous refresh, then overwrites it with the current time.
        // The key differs from the order list's key, so each screen keeps its own time.
        String lastRefreshTime = PrefsHelper.getString(this, "profitRefreshTime", "从未刷新");
        listView.setLastUpdatedLabel(lastRefreshTime);
        PrefsHelper.putString(this, "profitRefreshTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date().getTime()));
    }

    private void refreshList()
    {
        // 重置正在刷新状态
        if (RefreshState.REFRESHING == listView.getState() || RefreshState.LOADING == listView.getState())
        {
            listView.onPullDownRefreshComplete();
            listView.onPullUpRefreshComplete();
            if (dataService != null)
                 dataService.cancel();
        }

        showLastRefreshTime();
        listView.doPullRefreshing(false, 0);
    }

    @Override
    public void onIndexChanged(int which)
    {
        // Tab 0 sorts by time, and any other tab sorts by amount.
        this.sortByTime = (which == 0);

        // 重置降序升序标识
        isDescending = true;
        refreshList();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Resetting indexNo to 1 sends onProfitsLoaded down its replace path.
        indexNo = 1;

        // 刷新期间禁用第一个排序条件的点击
        listView.setFirstConditionClickable(false);

        // 获取当前页数据
        dataService.queryShareSettlements(GlobalParams.agentNum, indexNo, pageSize, sortByTime, isDescending , profitCallback);
    }

    /**
     * Requests the page whose indexNo onProfitsLoaded advanced after the previous load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // 获取下一页数据
        dataService.queryShareSettlements(GlobalParams.agentNum, indexNo, pageSize, sortByTime, isDescending,profitCallback);
    }

    @Override
    public void onStateChanged(boolean isDescending)
    {
        // 设置升序降序
        this.isDescending = isDescending;
        refreshList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_history);
        indexNo = 1;
        pageSize = 10;
        totalRecords = 0;
        sortByTime = true;
        // The state and the callback are set before initViews, because initViews starts the first
        // pull refresh, which reads them.
        isDescending = true;

        dataService = new AgentRequests();
        profitCallback = new HistoryProfitListCallback(this, this,
                HistoryProfitListInfo.class, "获取历史分润记录");
        initViews();
    }
}
