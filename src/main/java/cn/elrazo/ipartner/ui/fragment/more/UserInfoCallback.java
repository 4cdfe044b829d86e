/*
 * Delivers the profile query result to UserDetailActivity. onStart shows a loading dialog. A
 * business success stores the response as the activity's userInfo and renders it with
 * showUserInfo, and a business failure shows the server message as a toast. Every path dismisses
 * the progress.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.UserInfoBean;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class UserInfoCallback extends JsonResponseCallback {

    final UserDetailActivity activity;

    public UserInfoCallback(UserDetailActivity activity, Context c,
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
        // The response is stored on the activity before rendering, so after a success userInfo
        // matches what is on screen.
        activity.userInfo = (UserInfoBean) response;
        activity.showUserInfo(activity.userInfo);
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
