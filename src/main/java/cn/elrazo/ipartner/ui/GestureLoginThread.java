/*
 * Once started, runs GestureActivity.saveLoginInfo for one LoginInfo on a separate thread, keeping
 * that save off the caller's thread.
 */
package cn.elrazo.ipartner.ui;

import cn.elrazo.ipartner.bean.response.LoginInfo;

class GestureLoginThread extends Thread {

	final GestureActivity activity;
	private final LoginInfo info;

	GestureLoginThread(GestureActivity activity, LoginInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void run() {
		activity.saveLoginInfo(info);
	}
}
