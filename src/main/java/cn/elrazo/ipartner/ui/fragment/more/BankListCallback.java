/*
 * Fetches the bank list for AlterBankInfoActivity and builds the bankNames array before opening
 * the bank picker. onStart makes the progress non-cancelable while loading, each end hook hides
 * it, and failure shows rspMsg as a toast.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BanksBean;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class BankListCallback extends JsonResponseCallback {

    final AlterBankInfoActivity activity;

    public BankListCallback(AlterBankInfoActivity activity, Context context, Class<? extends BaseResponse> clazz, String action) {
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
        activity.banksBean = (BanksBean) rsp;

        // When listMap is null or empty the array is not rebuilt, so bankNames keeps any earlier
        // value, and showBankPicker still runs afterwards.
        if (activity.banksBean != null && activity.banksBean.getListMap() != null
            && activity.banksBean.getListMap().size() != 0) {
            // bankNames[i] holds the sub-name of listMap item i; for example, three banks give an
            // array of length three. BankSelectListener depends on this index match.
            activity.bankNames = new String[activity.banksBean.getListMap().size()];
            for (int i = 0; i < activity.banksBean.getListMap().size(); i++) {
                activity.bankNames[i] = activity.banksBean.getListMap().get(i).getBankSubName();
            }
        }

        // 获取银行列表成功，显示银行名称列表对话框
        activity.showBankPicker();
    }

    @Override
    public void onBusinessFailure(BaseResponse rsp) {

        activity.dismissProgress();
        ToastUtil.showShortToast(activity, rsp.getRspMsg());
    }

    @Override
    public void onStart() {

        activity.setProgressCancelable(false);
        activity.showProgress("正在加载...");
    }
}
