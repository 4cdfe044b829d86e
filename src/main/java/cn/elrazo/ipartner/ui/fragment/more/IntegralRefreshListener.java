/*
 * Pages the point details list. Pull-down restarts fromSeq at 1 and pull-up advances it, and both
 * then call requestIntegralDetails.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.widget.ListView;

import cn.elrazo.ipartner.widget.pullrefreshview.OnRefreshListener;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshBase;

class IntegralRefreshListener implements OnRefreshListener<ListView> {

    final IntegralDetialActivity activity;

    IntegralRefreshListener(IntegralDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Paging here counts from 1, unlike the notice list, which starts at 0. Only fromSeq is
        // tracked, with no upper bound.
        activity.fromSeq = 1;
        activity.requestIntegralDetails();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // fromSeq advances by pageSize from 1. With a pageSize of 10 it goes 1, 11, 21, and
        // pull-down resets it to 1.
        activity.fromSeq += activity.pageSize;
        activity.requestIntegralDetails();
    }
}
