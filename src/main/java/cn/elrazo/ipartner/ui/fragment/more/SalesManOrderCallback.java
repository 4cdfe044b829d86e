/*
 * Delivers ranking-list responses to SalesManOrderActivity. onStart shows a loading dialog. A
 * business success casts the response to SalesManOrderListInfo and passes it to showRankList, and
 * a business failure shows the server message as a toast. Request completion and both outcomes
 * dismiss the progress.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.SalesManOrderListInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class SalesManOrderCallback extends JsonResponseCallback {

    final SalesManOrderActivity activity;

    public SalesManOrderCallback(SalesManOrderActivity activity, Context c,
            Class responseClass, String type) {
        super(c, responseClass, type);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {
        activity.dismissProgress();
    }

    @Override
    public void onBusinessSuccess(BaseResponse response) {
        activity.dismissProgress();
        // The cast relies on SalesManOrderListInfo.class being the response class that requestRank
        // passed in.
        SalesManOrderListInfo listInfo = (SalesManOrderListInfo) response;
        activity.showRankList(listInfo);
    }

    @Override
    public void onBusinessFailure(BaseResponse response) {
        activity.dismissProgress();
        ToastUtil.showShortToast(activity, response.getRspMsg());
    }

    @Override
    public void onStart() {
        activity.showProgress("正在加载...");
    }
}
