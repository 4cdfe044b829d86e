/*
 * Receives the raw string response of a merchant list request for HomeMerchantFragment. Both
 * outcomes first end the pull-down and pull-up refresh animations; onSuccess then stamps the
 * refresh time, parses the body with Gson and either passes it to showMerchantList or shows the
 * server's message, while onFailure chooses a toast from the error text.
 */
package cn.elrazo.ipartner.ui.fragment.manager;

import cn.elrazo.ipartner.bean.response.MercListInfo;
import cn.elrazo.ipartner.util.ToastUtil;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/** 商户列表请求回调 */
class MerchantListCallback extends RequestCallBack<String> {
    final HomeMerchantFragment fragment;

    MerchantListCallback(HomeMerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Both refresh completions run first on every outcome, including parse errors routed back
        // here, where they run a second time.
        fragment.pullListView.onPullDownRefreshComplete();
        fragment.pullListView.onPullUpRefreshComplete();
        LogUtils.i("请求商户列表失败：" + msg);
        // Any message containing "timed out" gives the timeout toast; every other message,
        // including the parse-error text from onSuccess, gives the busy toast.
        if (msg.contains("timed out")) {
            ToastUtil.showShortToast(fragment.getActivity(), "网络连接超时");
        } else {
            ToastUtil.showShortToast(fragment.getActivity(), "网络繁忙，请稍后再试");
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.pullListView.onPullDownRefreshComplete();
        fragment.pullListView.onPullUpRefreshComplete();
        fragment.updateRefreshTime();
        LogUtils.i("请求商户列表成功：" + responseInfo.result);
        try {
            MercListInfo infos = new Gson().fromJson(responseInfo.result, MercListInfo.class);
            // Only response code 0000 shows the list; any other code shows rspMsg and
            // showMerchantList is not called.
            if ("0000".equals(infos.getRspCode())) {
                fragment.showMerchantList(infos);
            } else {
                ToastUtil.showShortToast(fragment.getActivity(), infos.getRspMsg());
            }
        } catch (Exception e) {
            // A Gson exception, or a null result from fromJson making getRspCode throw, lands here
            // after updateRefreshTime has run.
            onFailure(null, "json转换异常");
        }
    }
}
