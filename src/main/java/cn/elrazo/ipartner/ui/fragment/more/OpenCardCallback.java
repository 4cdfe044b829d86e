/*
 * Receives the bound-bank query started by UserDetailActivity's change button. On success it
 * stores the OpenCardInfo on the activity and opens AlterBankInfoActivity. It passes the account
 * name, account number, bank id, bank name, and the phone number currently shown on screen. A
 * business failure shows the server message as a toast. Every outcome dismisses the progress that
 * onStart shows.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.Context;
import android.content.Intent;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.OpenCardInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class OpenCardCallback extends JsonResponseCallback {

    final UserDetailActivity activity;

    public OpenCardCallback(UserDetailActivity activity, Context c,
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
        // The cast assumes the response was parsed as OpenCardInfo, the class passed to this
        // callback's constructor.
        activity.openCardInfo = (OpenCardInfo) response;
        Intent intent = new Intent(activity, AlterBankInfoActivity.class);
        intent.putExtra("accName", activity.openCardInfo.getOpenAccountName());
        intent.putExtra("accNum", activity.openCardInfo.getOpenAccount());
        intent.putExtra("bankId", activity.openCardInfo.getOpenBankId());
        intent.putExtra("bankName", activity.openCardInfo.getOpenBankName());
        // The phone comes from the on-screen text, trimmed, so it is whatever the last
        // showUserInfo call put there.
        intent.putExtra("tel", activity.telTv.getText().toString().trim());
        activity.startActivity(intent);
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
