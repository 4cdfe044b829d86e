/*
 * Runs the merchant-application request and opens the next form when it succeeds. onStart shows a
 * cancelable loading dialog, and the finish, success and failure paths all dismiss it. On success
 * the response is read as a FormIdInfo. A non-empty business id is stored, with today's date, in a
 * QPOS or a POS info bean; the value given to setType decides which one. That bean is then sent to
 * the matching activity. Cancelling the dialog calls the listener passed to the constructor.
 */
package cn.elrazo.ipartner.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.FormIdInfo;
import cn.elrazo.ipartner.ui.fragment.contract.pos.PosMercInfoActivity;
import cn.elrazo.ipartner.ui.fragment.contract.qpos.QposTariffInfoActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 申请商户接口回调
 */
public class ApplyMercCallback extends JsonResponseCallback {

    /**
     * Read only when a success arrives, so setType must be called before the request is sent; only
     * the exact string "QPOS" picks the QPOS path.
     */
    private String type;
    private Activity activity;
    private LoadingDialog loadingDialog;


    /**
     * The dialog is built here but shown only in onStart; touching outside it or pressing back
     * cancels it and fires the given listener.
     */
    public ApplyMercCallback(Activity context, Class<? extends BaseResponse> responseClass, String tag, DialogInterface.OnCancelListener listener) {
        super(context, responseClass, tag);
        this.activity = context;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setOnCancelListener(listener);
    }

    @Override
    public void onRequestFinished() {
        loadingDialog.dismiss();
    }

    @Override
    public void onBusinessSuccess(BaseResponse response) {
        loadingDialog.dismiss();
        // This cast only works when the response class given to the constructor is FormIdInfo; a
        // ClassCastException is caught by the base onSuccess and sent to onFailure.
        String businessId = ((FormIdInfo) response).getBusinessId();
        if (TextUtils.isEmpty(businessId)) {
            ToastUtil.showShortToast(activity, "");
        } else {
            Intent intent = new Intent();
            // The apply time is the device's current day, formatted year-month-day with
            // zero-padded month and day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = sdf.format(new Date().getTime());
            // Any other type, including null when setType was never called, falls through to the
            // POS branch.
            if ("QPOS".equals(type)) {
                ApplyMercQposInfo qposInfo = new ApplyMercQposInfo();
                qposInfo.setSeq(businessId);
                qposInfo.setApplyTime(dateStr);
                intent.setClass(activity, QposTariffInfoActivity.class);
                intent.putExtra("qposInfo", qposInfo);
            } else {
                ApplyMercPosInfo posInfo = new ApplyMercPosInfo();
                posInfo.setSeq(businessId);
                posInfo.setApplyTime(dateStr);
                intent.setClass(activity, PosMercInfoActivity.class);
                intent.putExtra("posInfo", posInfo);
            }
            activity.startActivity(intent);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onBusinessFailure(BaseResponse response) {
        loadingDialog.dismiss();
        ToastUtil.showShortToast(activity, response.getRspMsg());
    }

    @Override
    public void onStart() {
        loadingDialog.show();
    }
}
