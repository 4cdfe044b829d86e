/*
 * Opens AnnounceDetailActivity for a tapped notice, passing that notice's id under the "noticeId"
 * extra.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * @Description: 点击后进入公告详情页面
 */
class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {

    final AnnouncementActivity activity;

    AnnouncementItemClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AnnounceDetailActivity.class);
        // The clicked position indexes announceList directly, so the list rows must stay in the
        // same order as announceList, and a position past its end throws.
        intent.putExtra("noticeId", activity.announceList.get(position).getNoticeId());
        activity.startActivity(intent);
    }
}
