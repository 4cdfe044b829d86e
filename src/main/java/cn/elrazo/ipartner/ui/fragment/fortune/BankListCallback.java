/*
 * Loads the bank list for BankAuthActivity and turns it into the names shown in the selection
 * dialog. On success it stores the BanksBean in bankInfo, fills bankNames in list order and opens
 * the dialog. BankSelectListener later relies on that shared order.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BanksBean;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class BankListCallback extends JsonResponseCallback {
	final BankAuthActivity activity;

	public BankListCallback(BankAuthActivity activity, Context context, Class response, String tag) {
		super(context, response, tag);
		this.activity = activity;
	}

	@Override
	public void onRequestFinished() {
		activity.dismissProgress();
	}

	@Override
	public void onBusinessSuccess(BaseResponse response) {
		activity.dismissProgress();
		activity.bankInfo = (BanksBean) response;
		// With a null response, null list or empty list, bankNames keeps its previous value, yet
		// showBankDialog still runs.
		if (activity.bankInfo != null && activity.bankInfo.getListMap() != null && activity.bankInfo.getListMap().size() != 0){
			// bankNames[i] holds the sub-name of getListMap().get(i), so one dialog position picks
			// both a name and its entry.
			activity.bankNames = new String[activity.bankInfo.getListMap().size()];
			for (int i = 0; i < activity.bankInfo.getListMap().size(); i++){
				activity.bankNames[i] = activity.bankInfo.getListMap().get(i).getBankSubName();
			}
		}

		activity.showBankDialog();
	}

	@Override
	public void onBusinessFailure(BaseResponse response) {
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, response.getRspMsg());
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress("正在加载...");
	}
}
