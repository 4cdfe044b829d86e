/*
 * Handles the bank list request for BankInfoActivity: onStart shows a loading dialog, each outcome
 * dismisses it, failures toast the server message, and success stores the response in the activity
 * before opening its bank picker.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BanksBean;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class BankInfoCallback extends JsonResponseCallback {
	final BankInfoActivity activity;

	public BankInfoCallback(BankInfoActivity activity, Context context, Class classType, String requestTag) {
		super(context, classType, requestTag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse responseInfo) {
		activity.dismissProgress();
		activity.bankList = (BanksBean) responseInfo;
		// bankNames is rebuilt only when the list has entries, one name per entry at the same
		// index, so BankPickerListener can map a tapped position back to bankList; otherwise the
		// previous bankNames stays.
		if (activity.bankList != null && activity.bankList.getListMap() != null && activity.bankList.getListMap().size() != 0) {
			activity.bankNames = new String[activity.bankList.getListMap().size()];
			for (int i = 0; i < activity.bankList.getListMap().size(); i++) {
				activity.bankNames[i] = activity.bankList.getListMap().get(i).getBankSubName();
			}
		}
		activity.showBankPicker();
	}

	@Override
	public void onBusinessFailure(BaseResponse responseInfo) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, responseInfo.getRspMsg());
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress("正在加载...");
	}

}
