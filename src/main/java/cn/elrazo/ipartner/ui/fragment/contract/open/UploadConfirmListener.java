package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.DialogInterface;

import cn.elrazo.ipartner.AuditStatus;
import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.manager.ActivityStack;

class UploadConfirmListener implements DialogInterface.OnClickListener {
	final UploadPicActivity activity;

	UploadConfirmListener(UploadPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only UNOPEN or BACK statuses move to TOCHECK; every other status is kept as it is.
		if (GlobalParams.accountStatus == AuditStatus.UNOPEN || GlobalParams.accountStatus == AuditStatus.BACK) {
			GlobalParams.accountStatus = AuditStatus.TOCHECK;
		}
		if (GlobalParams.certStatus == AuditStatus.UNOPEN || GlobalParams.certStatus == AuditStatus.BACK) {
			GlobalParams.certStatus = AuditStatus.TOCHECK;
		}
		GlobalParams.merchantNo = activity.agentInfo.getAgentName();
		dialog.dismiss();
		// Finishes every activity but one, returning to the bottom activity of the stack.
		ActivityStack.getInstance().finishTopActivities(ActivityStack.getInstance().getActivityCount() - 1);
	}
}
