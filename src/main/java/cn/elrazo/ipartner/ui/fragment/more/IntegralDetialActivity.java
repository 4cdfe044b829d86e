/*
 * Shows a pull-to-refresh list of the user's points-earning records. onCreate sets paging to start
 * at record 1 with 10 records per page and creates the API client, then initView wires the title,
 * the list listeners and an initial refresh. requestIntegralDetails sends the current fromSeq and
 * pageSize with a new IntegralDetailCallback. showDetails takes a parsed page: it replaces the
 * held list on page one and appends to it otherwise, then turns load-more on or off by comparing
 * the held count with the server's total. fromSeq, pageSize and refreshListView are
 * package-visible, so other classes in this package can read and change them.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.IntegralDetailListAdapter;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.bean.response.IntegralDetailInfo;
import cn.elrazo.ipartner.bean.response.IntegralDetailListInfo;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.TitleNormal;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshListView;

import java.util.List;

/**
 * 积分获取明细
 * 
 */
public class IntegralDetialActivity extends BaseActivity {
    private List<IntegralDetailInfo> details;
    private ListView listView;
    PullToRefreshListView refreshListView;
    private IntegralDetailListAdapter adapter;
    private Handler handler = new IntegralDetailHandler(this);
    IntegralDetailListInfo detailListInfo;
    private PosApi posApi;
    private IntegralDetailCallback detailCallback;
    int fromSeq;// 起始记录序号
    int pageSize;// 每页数量
    /**
     * Total record count reported by the server in the last response; it stays 0 until showDetails
     * reads sumDatas.
     */
    private int totalCount;

    private void initView() {
        TitleNormal title = (TitleNormal) findViewById(R.id.integral_title);
        title.setHandler(handler);
        title.setLeftText("");
        title.setTitle("积分获取明细");
        refreshListView = (PullToRefreshListView) findViewById(R.id.integral_list_lv);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setOnRefreshListener(new IntegralRefreshListener(this));
        listView = refreshListView.getRefreshableView();
        listView.setOnItemClickListener(new IntegralItemClickListener(this));
        // Triggers a refresh as soon as the views exist, so the first load starts without a user
        // gesture.
        refreshListView.doPullRefreshing(false, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        // Paging is 1-based: record 1 is the first record, and 10 records are asked for per page.
        fromSeq = 1;
        pageSize = 10;
        totalCount = 0;
        // posApi is created before initView, which starts the first refresh.
        posApi = new AgentRequest();
        initView();
    }

    /**
     * 请求积分明细list
     */
    final void requestIntegralDetails() {
        // A new callback is made for every request. Start and size go out as strings, e.g. "1" and
        // "10".
        detailCallback = new IntegralDetailCallback(this, this,
                IntegralDetailListInfo.class, "获取积分明细记录");
        posApi.queryIntegralDetails(GlobalParams.userId, fromSeq + "",
                pageSize + "", detailCallback);
    }
    /**
     * 显示积分明细list
     */
    public void showDetails(IntegralDetailListInfo listInfo) {
        // A null response only shows a toast, and the list and load-more state stay as they were.
        if (listInfo != null) {
            totalCount = listInfo.getSumDatas();
            // fromSeq 1 marks the first page, so the held list is replaced instead of extended.
            if (fromSeq == 1) {
                // 第一页
                if (details == null) {
                    // On the very first load, details becomes the response's own list object, so
                    // later clear and addAll calls change that same object.
                    details = listInfo.getIntegralDetailList();
                } else {
                    details.clear();
                    details.addAll(listInfo.getIntegralDetailList());
                }
                if (listInfo != null
                        && listInfo.getIntegralDetailList().size() != 0) {
                    // Worked example: with sumDatas 25 and 10 records held, 10 != 25, so more data
                    // stays available; once 25 are held, load-more is turned off.
                    if (details.size() == totalCount) {
                        refreshListView.setHasMoreData(false);
                    } else {
                        refreshListView.setHasMoreData(true);
                    }
                } else {
                    // 无积分明细
                    ToastUtil.showShortToast(this, "无积分明细信息");
                    // An empty first page shows a toast and turns load-more off.
                    refreshListView.setHasMoreData(false);
                }
                // The adapter is built once, from the first page's list. Later first-page loads
                // reuse it and only call notifyDataSetChanged.
                if (adapter == null) {
                    adapter = new IntegralDetailListAdapter(this,
                            listInfo.getIntegralDetailList());
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // 非第一页
                details.addAll(listInfo.getIntegralDetailList());
                // Later pages expect a first page to have already set up details and adapter. The
                // same count-versus-total check then decides whether more can be loaded.
                if (details.size() == totalCount) {
                    refreshListView.setHasMoreData(false);
                } else {
                    refreshListView.setHasMoreData(true);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showShortToast(this, "当前无积分明细");
        }
    }
}
