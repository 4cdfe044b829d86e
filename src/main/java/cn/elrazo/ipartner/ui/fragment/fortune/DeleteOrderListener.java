package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.DialogInterface;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.bean.response.BaseResponse;

class DeleteOrderListener implements DialogInterface.OnClickListener {
	final HistoryOrdersActivity activity;
	private final String orderNo;

	DeleteOrderListener(HistoryOrdersActivity activity, String orderNo) {
		this.activity = activity;
		this.orderNo = orderNo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A new callback is made for each click and kept in deleteCallback. Its "delete" tag
		// marks the response as a deletion, and orderNo is fixed at construction.
		activity.deleteCallback = new HistoryOrdersCallback(activity, activity, BaseResponse.class, "delete");
		activity.dataService.deleteOrder(GlobalParams.userId, orderNo, activity.deleteCallback);
		dialog.dismiss();
	}
}
