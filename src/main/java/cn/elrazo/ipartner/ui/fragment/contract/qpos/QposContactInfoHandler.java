/*
 * Routes Handler messages for QposContactInfoActivity: what 162 runs validateAndSubmit, what 160
 * closes the top activity on ActivityStack, and any other value is ignored.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class QposContactInfoHandler extends Handler
{

	final QposContactInfoActivity activity;

	QposContactInfoHandler(QposContactInfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch(message.what)
		{
		default:
			break;

		case 162:
			activity.validateAndSubmit();
			break;

		case 160:
			ActivityStack.getInstance().finishTopActivity();
			break;
		}
	}
}
