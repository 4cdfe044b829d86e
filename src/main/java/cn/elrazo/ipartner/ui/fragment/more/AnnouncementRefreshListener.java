/*
 * Drives paging for the notice list. Pull-down restarts at the first window and pull-up moves the
 * window forward. Both set fromSeq and toSeq on the activity before calling loadAnnounces.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.widget.ListView;

import cn.elrazo.ipartner.widget.pullrefreshview.OnRefreshListener;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshBase;

class AnnouncementRefreshListener implements OnRefreshListener<ListView> {

    final AnnouncementActivity activity;

    AnnouncementRefreshListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down uses a fixed window of 0 to 10 rather than pageSize, so the next pull-up
        // always starts from 10.
        activity.fromSeq = 0;
        activity.toSeq = 10;
        activity.loadAnnounces();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up moves the window forward. If pageSize is 10, a window of 0 and 10 becomes
        // 10 and 20, then 20 and 30.
        activity.fromSeq = activity.toSeq;
        activity.toSeq += activity.pageSize;
        activity.loadAnnounces();
    }
}
