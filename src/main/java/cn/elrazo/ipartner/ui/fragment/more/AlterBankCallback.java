/*
 * Reports the bank-account change request back to AlterBankInfoActivity. onStart shows a
 * "submitting" progress, and each of the other hooks hides it. On success a dialog opens that back
 * and outside touches can't dismiss, so the user must press confirm. That button's
 * AlterBankSuccessListener then closes the top activity. On failure the server's rspMsg is shown
 * as a short toast.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.Context;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.CustomDialog;

class AlterBankCallback extends JsonResponseCallback {

    final AlterBankInfoActivity activity;

    public AlterBankCallback(AlterBankInfoActivity activity, Context context, Class<? extends BaseResponse> clazz, String action) {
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

        // 显示修改成功后的对话框
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleWithIcon("修改成功！", R.drawable.icon_correct);
        dialog.setMessage("您的银行账户已经变更，后续结算分润款项将打入新的银行账户中！");
        dialog.setConfirmButton("确定", new AlterBankSuccessListener(this));
        dialog.show();
    }

    @Override
    public void onBusinessFailure(BaseResponse rsp) {

        activity.dismissProgress();
        ToastUtil.showShortToast(activity, rsp.getRspMsg());
    }

    @Override
    public void onStart() {

        // super.onStart runs before the progress is shown, so the base class's own start step
        // still happens first.
        super.onStart();
        activity.showProgress("正在提交...");
    }
}
