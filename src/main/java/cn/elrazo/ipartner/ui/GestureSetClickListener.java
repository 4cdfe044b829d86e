/*
 * Click handler for GestureSetActivity whose outcome depends on the setup phase. Before a first
 * pattern is accepted, a click disables gesture unlock, clears the stored pattern and goes to
 * HomeActivity. During confirmation it returns the lock view to first-entry mode and refreshes the
 * hint.
 */
package cn.elrazo.ipartner.ui;

import android.content.Intent;
import android.view.View;

import cn.elrazo.ipartner.util.PrefsHelper;

class GestureSetClickListener implements View.OnClickListener {

	final GestureSetActivity activity;

	GestureSetClickListener(GestureSetActivity activity) {
		this.activity = activity;	}

	@Override
	public void onClick(View v) {
		if (activity.gestureLockView.isFirstSet()) {
			PrefsHelper.putBoolean(activity,
					"shared_key_gesture_allowed", false);
			PrefsHelper.setGesturePwd(activity, "");
			activity.startActivity(new Intent(activity, HomeActivity.class));
			activity.finish();
		} else {
			activity.gestureLockView.setFirstSet(true);
			activity.refreshHint();
		}
	}
}
