/*
 * Receives pages of point details for IntegralDetialActivity. Success stores the
 * IntegralDetailListInfo in detailListInfo and passes it to showDetails. Every outcome hides the
 * progress and finishes both pull-to-refresh indicators.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.IntegralDetailListInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;

import com.lidroid.xutils.util.LogUtils;

class IntegralDetailCallback extends JsonResponseCallback {

    final IntegralDetialActivity activity;

    public IntegralDetailCallback(IntegralDetialActivity activity, Context context, Class<? extends BaseResponse> clazz, String action) {
        super(context, clazz, action);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {

        activity.dismissProgress(); // 隐藏加载框
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
        // This log line runs on every call to onRequestFinished, including the call made from
        // onBusinessFailure, so a failure writes two log lines.
        LogUtils.i("积分明细请求失败：");
    }

    @Override
    public void onBusinessSuccess(BaseResponse rsp) {

        activity.dismissProgress(); // 隐藏加载框
        LogUtils.i("积分明细请求成功：" + rsp.getRspMsg());

        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
        // detailListInfo is set before showDetails is called. With no onStart override in this
        // class, it shows no progress itself at start.
        activity.detailListInfo = (IntegralDetailListInfo) rsp;
        activity.showDetails(activity.detailListInfo);
    }

    @Override
    public void onBusinessFailure(BaseResponse rsp) {
        // Failure hides the progress, ends the pull indicators and writes a log; no toast is
        // shown.
        onRequestFinished();
        LogUtils.i("积分明细请求失败：" + rsp.getRspMsg());
    }
}
