/*
 * Confirm button of OrderInfoActivity's refund dialog.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.DialogInterface;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.bean.response.BaseResponse;

/**
 * Confirm button of the refund dialog: asks the server to take the order back.
 */
class OrderInfoCancelListener implements DialogInterface.OnClickListener {
	final OrderInfoActivity activity;

	OrderInfoCancelListener(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A new callback tagged "refund" replaces the activity's current one, so success reaches
		// OrderInfoCallback's refund branch, which reloads the order.
		activity.requestCallback = new OrderInfoCallback(activity, activity, BaseResponse.class, "refund");
		// The refund is sent with userId, while the detail query uses loginName.
		activity.apiService.applyRefund(GlobalParams.userId, activity.orderTermNum, activity.requestCallback);
	}
}
