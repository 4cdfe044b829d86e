/*
 * When the watched view gains focus, it switches the activity's radios from scan to manual input
 * and clears the scan result text; losing focus changes nothing.
 */
package cn.elrazo.ipartner.ui;

import android.view.View;

class BindTerminalFocusListener implements View.OnFocusChangeListener {

	final BindTerminalActivity activity;

	BindTerminalFocusListener(BindTerminalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.scanRadio.setChecked(false);
			activity.inputRadio.setChecked(true);
			activity.scanResultView.setText("");
		}
	}
}
