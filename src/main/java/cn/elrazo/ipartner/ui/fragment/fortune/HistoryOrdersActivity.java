/*
 * Lists the user's purchase orders with pull-down refresh and scroll paging, sorted by time in
 * either direction. A pull-down resets indexNo to 1, and a pull-up reuses the advanced indexNo.
 * Both send queryPurchaseOrders through one shared callback, and onOrdersLoaded merges each page
 * into orders and moves indexNo on. Flipping the sort direction cancels any load in progress and
 * starts a fresh pull refresh. A tap opens the order's details, and a long press on an unpaid
 * order offers deletion.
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
import cn.elrazo.ipartner.adapter.HistoryOrderListAdapter;
import cn.elrazo.ipartner.bean.response.HistoryOrderListBean;
import cn.elrazo.ipartner.bean.response.PurchaseOrdSubEntity;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.net.TerminalApi;
import cn.elrazo.ipartner.api.agent.AgentRequests;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.CustomDialog;
import cn.elrazo.ipartner.widget.SwitchCallback;
import cn.elrazo.ipartner.widget.TabIndicatorListView;
import cn.elrazo.ipartner.widget.pullrefreshview.OnRefreshListener;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshBase;
import cn.elrazo.ipartner.widget.pullrefreshview.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryOrdersActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, SwitchCallback,
        OnRefreshListener<ListView>
{
    // 下拉刷新Listview
    TabIndicatorListView listView;

    private TitleHeader titleHeader;
    private Handler handler = new HistoryOrdersHandler(this);

    // 网络请求
    TerminalApi dataService;
    private HistoryOrdersCallback orderCallback;
    HistoryOrdersCallback deleteCallback;

    private List<PurchaseOrdSubEntity> orders;
    private HistoryOrderListAdapter adapter;

    // 页码和总项目数
    private int indexNo;
    private int pageSize;
    private int totalRecords;

    // 排序方式
    private boolean isDescending;

    private CustomDialog actionSheet;

    /**
     * 初始化UI
     */
    private void initViews()
    {
        titleHeader = new TitleHeader(this, handler, "历史订单", true);

        // 初始化Listview
        listView = (TabIndicatorListView) findViewById(R.id.tilv);
        // Only one sort condition is given, so there is no second tab for onIndexChanged to
        // handle, and it stays empty.
        listView.setConditions("按时间排序", null, this);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // 刷新Listview
        showLastRefreshTime();
        listView.doPullRefreshing(false, 0);
    }
    /**
     * 刷新上次刷新时间
     */
    final void showLastRefreshTime()
    {
        // Shows the time stored by the previous refresh, or the default text, and then stores the
        // current time. The label therefore names the refresh before this one.
        String lastRefreshTime = PrefsHelper.getString(this,
                "historyOrderLastRefreshTime", "从未刷新");
        listView.setLastUpdatedLabel(lastRefreshTime);
        PrefsHelper.putString(this, "historyOrderLastRefreshTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date().getTime()));
    }

    private void showDeleteDialog(final String id)
    {
        // The action sheet is built once, but its confirm listener is set on every call so it
        // carries the id of the order just long-pressed.
        if (actionSheet == null)
        {
            actionSheet = new CustomDialog(this);
            actionSheet.setCanceledOnTouchOutside(true);
            actionSheet.hideTitleAndMessage();
        }
        actionSheet.setConfirmButton("删除订单", new DeleteOrderListener(this,id));
        actionSheet.show();
    }
    @Override
    public void onIndexChanged(int which)
    {
    }
    public void onOrdersLoaded(HistoryOrderListBean resultBean)
    {
        // The total arrives as a string. A value that is not an integer makes parseInt throw
        // NumberFormatException.
        totalRecords =Integer.parseInt(resultBean.getTotalRec());
        if (indexNo == 1)
        {
            // 第一次加载数据
            if (orders == null)
            {
                orders = resultBean.getPurchaseOrdSubEntity();
            }
            else
            {
                orders.clear();
                orders.addAll(resultBean.getPurchaseOrdSubEntity());
            }

            // The empty case is judged by the server total, not by the size of the returned page.
            if (totalRecords == 0)
            {
                ToastUtil.showShortToast(this,"当前无历史订单");
                listView.setHasMoreData(false);
            }
            else
            {
                // When more rows remain, indexNo moves by pageSize rather than by one: 1, then 11,
                // then 21 with a pageSize of 10.
                if (orders.size() == totalRecords)
                    listView.setHasMoreData(false);
                else
                {
                    listView.setHasMoreData(true);
                    indexNo = indexNo + pageSize;
                }
            }

            if (adapter == null)
            {
                adapter = new HistoryOrderListAdapter(this, orders);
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
            orders.addAll(resultBean.getPurchaseOrdSubEntity());
            // Appending relies on orders and adapter having been created by a first-page load.
            if (orders.size() == totalRecords)
                listView.setHasMoreData(false);
            else
            {
                listView.setHasMoreData(true);
                indexNo = indexNo + pageSize;
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // A pull-down restarts from the first record, so onOrdersLoaded takes its replace path.
        indexNo = 1;

        // 刷新期间禁用第一个排序条件的点击
        listView.setFirstConditionClickable(false);

        dataService.queryPurchaseOrders(GlobalParams.loginName, indexNo, pageSize,
                isDescending, orderCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Uses the indexNo that onOrdersLoaded advanced after the previous page.
        dataService.queryPurchaseOrders(GlobalParams.loginName, indexNo, pageSize,   isDescending, orderCallback);
    }

    @Override
    public void onStateChanged(boolean isDescending)
    {
        // 重置正在刷新状态
        if (RefreshState.REFRESHING == listView.getState() || RefreshState.LOADING == listView.getState())
        {
            listView.onPullDownRefreshComplete();
            listView.onPullUpRefreshComplete();
            if (dataService != null)
                 dataService.cancel();
        }

        // Stored before the refresh starts, because the pull-down query reads isDescending.
        this.isDescending = isDescending;
        showLastRefreshTime();
        listView.doPullRefreshing(false, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_history);
        initViews();
        indexNo=1;
        pageSize=10;
        totalRecords = 0;
        isDescending = true;
        dataService =new AgentRequests();
        // One callback instance serves every page query in both pull directions.
        orderCallback = new HistoryOrdersCallback(
                this, this, HistoryOrderListBean.class, "historyOrder");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(this, OrderInfoActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen gets a bundle under "data" with the order number and isCheckOrder set
        // to true.
        bundle.putString("orderTermNum",orders.get(position).getOrderTermNum());
        bundle.putBoolean("isCheckOrder",true);
        intent.putExtra("data",bundle);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Only orders whose status is UNPAYED offer deletion. Returning true consumes the long
        // press in every case, so no item click follows it.
        if("UNPAYED".equals(orders.get(position).getStatus()))
        {
            showDeleteDialog(orders.get(position).getOrderTermNum());
        }
        return true;
    }
}
