/*
 * Loads one notice into AnnounceDetailActivity. onStart shows a loading progress and each end hook
 * hides it. Success fills the title, time and content views from the response, and failure shows
 * rspMsg as a toast.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.NoticeDetailInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class AnnounceDetailCallback extends JsonResponseCallback {

    final AnnounceDetailActivity activity;

    public AnnounceDetailCallback(AnnounceDetailActivity activity, Context context, Class<? extends BaseResponse> clazz, String action) {
        super(context, clazz, action);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {

        activity.dismissProgress();
    }

    @Override
    public void onBusinessSuccess(BaseResponse rsp) {

        activity.dismissProgress();
        // The cast only holds if the request was built with a clazz compatible with
        // NoticeDetailInfo; any other response type throws ClassCastException here.
        NoticeDetailInfo info = (NoticeDetailInfo) rsp;
        activity.titleTv.setText(info.getNoticeTitle());
        activity.timeTv.setText(info.getCreateTime());
        activity.contentTv.setText(info.getNoticeContent());
    }

    @Override
    public void onBusinessFailure(BaseResponse rsp) {

        activity.dismissProgress();
        ToastUtil.showShortToast(activity, rsp.getRspMsg());
    }

    @Override
    public void onStart() {

        // Unlike AlterBankCallback, super.onStart is not called here, so only the progress is
        // shown.
        activity.showProgress("正在加载");
    }
}
