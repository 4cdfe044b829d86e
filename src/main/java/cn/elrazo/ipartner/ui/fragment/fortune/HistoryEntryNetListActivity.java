/*
 * Shows a pull-to-refresh list of merchant entry records for the current user, paged by record
 * offset. onCreate sets the paging state and starts a pull refresh. requestData sends a query with
 * the current indexNo and pageSize. onEntriesLoaded merges each response into entries, updates
 * whether more data exists and advances indexNo. The first page replaces the list and later pages
 * are appended to it.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.HistoryEntryNetListAdapter;
import cn.elrazo.ipartner.bean.response.HistoryEntryNetInfo;
import cn.elrazo.ipartner.bean.response.HistoryEntryNetList;
import cn.elrazo.ipartner.net.TerminalApi;
import cn.elrazo.ipartner.api.agent.AgentRequests;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.TitleNormal;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshListView;

import java.util.List;

/**
 * Paged list of merchant entry records for GlobalParams.userId.
 */
public class HistoryEntryNetListActivity extends BaseActivity
{
    private TerminalApi dataService;
    private HistoryEntryCallback historyCallback;
    /**
     * indexNo is the 1-based position of the first record to request next, not a page number. It
     * grows by pageSize after each load that leaves records remaining.
     */
    int indexNo;
    int pageSize;
    private int totalRecords;

    HistoryEntryNetList netList;
    private List<HistoryEntryNetInfo> entries;
    private HistoryEntryNetListAdapter adapter;

    // 下拉刷新Listview
    private ListView listView;
    PullToRefreshListView refreshListView;
    private Handler handler = new HistoryEntryNetListHandler(this);

    /**
     * init UI views
     */
    private void initViews()
    {
        TitleNormal titleTop=(TitleNormal)this.findViewById(R.id.announce_title);
        titleTop.setHandler(handler);
        titleTop.setLeftText("");
        titleTop.setTitle("历史入网商户记录");

        // 初始化Listview
        refreshListView = (PullToRefreshListView) findViewById(R.id.announce_list_lv);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setOnRefreshListener(new HistoryListRefreshListener(this));
        listView = refreshListView.getRefreshableView();
        listView.setOnItemClickListener(new HistoryEntryItemClickListener(this));

        // 刷新Listview
        refreshListView.doPullRefreshing(false, 0);
    }

    /**
     * 从网络加载历史入网商户记录
     */
    final void requestData()
    {
        // A new callback is built for every request. indexNo and pageSize are read when the call is
        // made.
        historyCallback = new HistoryEntryCallback(this, this, HistoryEntryNetList.class,
                "获取历史入网商户记录");
        dataService.queryNetMerchants(GlobalParams.userId, indexNo, pageSize,historyCallback);
    }

    public void onEntriesLoaded(HistoryEntryNetList list)
    {
        // A null response only shows the empty toast. Paging state and the list stay as they were.
        if(list!=null)
        {
            totalRecords = list.getTotalRec();
            // An indexNo of 1 marks the first page, whose rows replace the list. Any other value
            // means a later page that is appended.
            if (indexNo == 1)
            {
                // 第一次加载数据
                if (entries == null)
                    entries = list.getMerchantList();
                else
                {
                    entries.clear();
                    entries.addAll(list.getMerchantList());
                }

                if (list == null || list.getMerchantList().size()==0)
                {
                    ToastUtil.showShortToast(this, "当前无入网商户");
                    refreshListView.setHasMoreData(false);
                }
                else
                {
                    // Example with 25 records and pageSize 10: the first load holds 10, so indexNo
                    // goes to 11. The next load reaches 20 and indexNo becomes 21. The third
                    // reaches 25, which equals the total, so loading stops.
                    if (entries.size() == totalRecords)
                        refreshListView.setHasMoreData(false);
                    else
                    {
                        refreshListView.setHasMoreData(true);
                        indexNo += pageSize;
                    }
                }

                // The adapter is created once. Later first-page loads only notify it of the
                // change.
                if (adapter == null)
                {
                    adapter = new HistoryEntryNetListAdapter(this, list.getMerchantList());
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
                entries.addAll(list.getMerchantList());
                // This path relies on entries and adapter having been created by a first-page
                // load.
                if (entries.size() == totalRecords)
                    refreshListView.setHasMoreData(false);
                else
                {
                    refreshListView.setHasMoreData(true);
                    indexNo += pageSize;
                }

                adapter.notifyDataSetChanged();
            }
        }else
        {
            ToastUtil.showShortToast(this,"当前无入网商户");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_entry_net);
        // indexNo, pageSize and dataService are set before initViews, which starts the first pull
        // refresh.
        indexNo = 1;
        pageSize = 10;
        totalRecords = 0;
        dataService = new AgentRequests();

        initViews();
    }
}
