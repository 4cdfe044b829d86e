/*
 * Receives the notice list for AnnouncementActivity. On success it stores the AnnouncesInfo in the
 * activity and hands it to onAnnouncesLoaded. Every outcome hides the progress and ends both
 * pull-to-refresh indicators, so neither stays spinning.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.Context;

import cn.elrazo.ipartner.bean.AnnouncesInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;

import com.lidroid.xutils.util.LogUtils;

class AnnouncementsCallback extends JsonResponseCallback {

    final AnnouncementActivity activity;

    public AnnouncementsCallback(AnnouncementActivity activity, Context context, Class<? extends BaseResponse> clazz, String action) {
        super(context, clazz, action);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {

        activity.dismissProgress(); // 隐藏加载框
        // Both indicators are completed because the same callback serves pull-down and pull-up,
        // and nothing here records which one started the request.
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void onBusinessSuccess(BaseResponse rsp) {

        activity.dismissProgress(); // 隐藏加载框
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
        // The response is kept in announcesInfo before onAnnouncesLoaded runs, so the activity
        // holds the latest page even outside that call.
        activity.announcesInfo = (AnnouncesInfo) rsp;
        activity.onAnnouncesLoaded(activity.announcesInfo);
        LogUtils.i("公告请求成功：" + rsp.getRspMsg());
    }

    @Override
    public void onBusinessFailure(BaseResponse rsp) {

        // On failure the progress is hidden, the pull indicators are ended and a log is written; no
        // toast appears.
        onRequestFinished();
        LogUtils.i("公告请求失败：" + rsp.getRspMsg());
    }
}
