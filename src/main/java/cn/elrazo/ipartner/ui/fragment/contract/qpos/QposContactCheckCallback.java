/*
 * Handles the result of the contact-phone check for QposContactInfoActivity. Only on one accepted
 * response code does it copy the entered contact fields into applyMercQposInfo, save that object
 * as JSON in preferences under its index, and open SignBankAccountActivity with the data. Every
 * other outcome only toasts a message.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.Intent;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.callback.listener.StatusListener;
import cn.elrazo.ipartner.ui.fragment.contract.common.SignBankAccountActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;

import com.google.gson.Gson;

class QposContactCheckCallback
		implements StatusListener
{

	final QposContactInfoActivity activity;

	QposContactCheckCallback(QposContactInfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onStart()
	{
		activity.showProgress("\u6B63\u5728\u6821\u9A8C\u8054\u7CFB\u7535\u8BDD");
	}

	@Override
	public void onResponse(BaseResponse response)
	{
		activity.dismissProgress();
		// The flow advances only when the code equals this literal; the literal-first form also
		// treats a null code as a failure.
		if ("mps-77000".equals(response.getRspCode()))
		{
			activity.applyMercQposInfo.setLinkName(activity.personName);
			activity.applyMercQposInfo.setLinkTel(activity.linkTel);
			activity.applyMercQposInfo.setEmail(activity.email);
			// The app name takes personName, the same value as the link name.
			activity.applyMercQposInfo.setAppName(activity.personName);
			activity.applyMercQposInfo.setIdCard(activity.idCard);
			activity.applyMercQposInfo.setDetaAddress(activity.detAddress);
			// Saving happens before the next screen starts, with the JSON keyed by getIndex(); the
			// same index is also sent as the qposInfoIndex extra.
			PrefsHelper.putString(activity, activity.applyMercQposInfo.getIndex(), (new Gson()).toJson(activity.applyMercQposInfo));
			Intent intent = new Intent(activity, SignBankAccountActivity.class);
			intent.putExtra("qposInfo", activity.applyMercQposInfo);
			intent.putExtra("mercQPOSBean", activity.mercQposBean);
			intent.putExtra("ifAgain", activity.ifAgain);
			intent.putExtra("TYPE", "QPOS");
			intent.putExtra("qposInfoIndex", activity.applyMercQposInfo.getIndex());
			activity.startActivity(intent);
		} else
		{
			if ("9999".equals(response.getRspCode()))
			{
				// For this code, one specific server message is replaced by a fixed local text;
				// any other message is shown as received.
				if ("\u6570\u636E\u5B58\u5728".equals(response.getRspMsg()))
					ToastUtil.showShortToast(activity, "\u5546\u6237\u8054\u7CFB\u7535\u8BDD\u5DF2\u5B58\u5728");
				else
					ToastUtil.showShortToast(activity, response.getRspMsg());
			} else
			{
				ToastUtil.showShortToast(activity, response.getRspMsg());
			}
		}
	}

	@Override
	public void onFailure(String msg)
	{
		activity.dismissProgress();
		ToastUtil.showShortToast(activity, msg);
	}
}
