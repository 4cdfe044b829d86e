/*
 * Loads the bank list for the bank-account screen and opens the picker once it arrives. On success
 * it stores the list and builds a parallel array of short names, then shows the picker. On a
 * business failure it toasts the server message, and progress is shown at start and hidden on
 * every outcome.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BanksBean;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class BanksCallback extends JsonResponseCallback {
    final SignBankAccountActivity activity;

    public BanksCallback(SignBankAccountActivity activity, Context context, Class cls, String callBackTag) {
        super(context, cls, callBackTag);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {
        activity.dismissProgress();
    }

    @Override
    public void onBusinessSuccess(BaseResponse baseResponse) {
        activity.dismissProgress();
        BanksBean banksBean = (BanksBean) baseResponse;
        activity.bankList = banksBean.getListMap();
        // bankNames is rebuilt in bankList order, so a picker row index maps straight back to
        // bankList in BankSelectListener; an empty list yields an empty array and an empty picker.
        activity.bankNames = new String[activity.bankList.size()];
        for (int i = 0; i < activity.bankNames.length; i++) {
            activity.bankNames[i] = activity.bankList.get(i).getBankSubName();
        }
        // The picker opens only after both fields are set, because its click handler reads them.
        activity.showBankPicker();
    }

    @Override
    public void onBusinessFailure(BaseResponse baseResponse) {
        activity.dismissProgress();
        ToastUtil.showShortToast(activity, baseResponse.getRspMsg());
    }

    @Override
    public void onStart() {
        activity.showProgress("正在加载...");
    }
}
