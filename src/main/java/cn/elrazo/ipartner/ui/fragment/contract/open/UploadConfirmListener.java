/*
 * Runs when the success dialog is confirmed: each of the two business statuses moves to TOCHECK
 * only if it was UNOPEN or BACK, the agent name is stored globally, and activities are finished
 * from the top.
 */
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
		if (GlobalParams.qposStatus == AuditStatus.UNOPEN || GlobalParams.qposStatus == AuditStatus.BACK) {
			GlobalParams.qposStatus = AuditStatus.TOCHECK;
		}
		if (GlobalParams.posStatus == AuditStatus.UNOPEN || GlobalParams.posStatus == AuditStatus.BACK) {
			GlobalParams.posStatus = AuditStatus.TOCHECK;
		}
		GlobalParams.agentName = activity.agentInfo.getAgentName();
		dialog.dismiss();
		// With five activities on the stack this passes four, one fewer than the count.
		ActivityStack.getInstance().finishTopActivities(ActivityStack.getInstance().getActivityCount() - 1);
	}
}
