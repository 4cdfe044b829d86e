/*
 * Shows the announcement list in a pull-to-refresh list view with paging. initViews wires the
 * refresh and item-click listeners and starts a refresh at once. loadAnnounces asks the server for
 * the range fromSeq to toSeq. onAnnouncesLoaded merges the reply into announceList and turns
 * further loading on or off by comparing the list size with the server's total.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.AnnounceListAdapter;
import cn.elrazo.ipartner.bean.AnnounceInfo;
import cn.elrazo.ipartner.bean.AnnouncesInfo;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.TitleNormal;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshListView;

import java.util.List;

/**
 * 公告列表
 *
 */
public class AnnouncementActivity extends BaseActivity {

    private PosApi announceApi;
    private AnnouncementsCallback announcesCallback;

    private ListView listView;
    private AnnounceListAdapter adapter;
    PullToRefreshListView refreshListView;
    AnnouncesInfo announcesInfo;
    List<AnnounceInfo> announceList;

    /**
     * A fromSeq of 0 marks a first-page load in onAnnouncesLoaded; the defaults request items 0 to
     * 10, which is one page of pageSize.
     */
    int fromSeq = 0;
    int pageSize = 10;
    int toSeq = 10;
    /**
     * Parsed from each reply and compared with the list size to decide whether more pages exist.
     */
    private long totalCount = 0; // 数据总数

    private Handler handler = new AnnouncementHandler(this);

    private void initViews() {
        TitleNormal titleNormalHeader = (TitleNormal) findViewById(R.id.announce_title);
        titleNormalHeader.setHandler(handler);
        titleNormalHeader.setLeftText("");
        titleNormalHeader.setTitle("公告");

        refreshListView = (PullToRefreshListView) findViewById(R.id.announce_list_lv);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setOnRefreshListener(new AnnouncementRefreshListener(this));
        listView = refreshListView.getRefreshableView();
        listView.setOnItemClickListener(new AnnouncementItemClickListener(this));

        // Starts a refresh right away with no delay, so loading begins through the refresh
        // listener as soon as the page is built.
        refreshListView.doPullRefreshing(false, 0L);
    }

    /**
     * Each call builds a new callback. It sends fromSeq and toSeq as decimal strings, e.g.
     * "0" and "10".
     */
    final void loadAnnounces() {
        announcesCallback = new AnnouncementsCallback(this, this, AnnouncesInfo.class, "公告");
        announceApi.queryNotices(GlobalParams.loginName, fromSeq + "", toSeq + "", announcesCallback);
    }

    /**
     * When fromSeq is 0, the loaded page replaces the list. Other pages are appended. More data
     * is offered until the list size equals the server total. For example, with a total of 23 and
     * pages of 10, pages 0, 1 and 2 give 10, 20 and 23 items, and the last one turns loading off.
     */
    public void onAnnouncesLoaded(AnnouncesInfo announcesInfo) {
        if (announcesInfo != null) {
            // The total arrives as a string; a value that is not a plain integer makes parseLong
            // throw.
            totalCount = Long.parseLong(announcesInfo.getSumDatas());
            if (fromSeq == 0) {
                if (announceList == null) {
                    // On the first load the list is the reply's own list object, and the adapter
                    // below is built on that same object, so later clear and addAll calls change
                    // what the adapter shows.
                    announceList = announcesInfo.getNoticeBackResultParam();
                } else {
                    announceList.clear();
                    announceList.addAll(announcesInfo.getNoticeBackResultParam());
                }

                if (announcesInfo == null || announcesInfo.getNoticeBackResultParam().size() == 0) {
                    ToastUtil.showShortToast(this, "无公告信息");
                    refreshListView.setHasMoreData(false);
                } else {

                    if (announceList.size() == totalCount) {
                        refreshListView.setHasMoreData(false);
                    } else {
                        refreshListView.setHasMoreData(true);
                    }
                }

                if (adapter == null) {
                    adapter = new AnnounceListAdapter(this, announcesInfo.getNoticeBackResultParam());
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Appending needs announceList and adapter to exist from an earlier load with
                // fromSeq 0.
                announceList.addAll(announcesInfo.getNoticeBackResultParam());
                if (announceList.size() == totalCount) {
                    refreshListView.setHasMoreData(false);
                } else {
                    refreshListView.setHasMoreData(true);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showShortToast(this, "当前无公告信息");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        // The API must exist before initViews, which starts the refresh.
        announceApi = new AgentRequest();
        initViews();
    }
}
