/*
 * Lists two terminal kinds and opens TerminalIntroDetailActivity for the one tapped, passing
 * "QPOS" or "POS" as the "type" extra. Its title header is wired to a TerminalIntroHandler.
 */
package cn.elrazo.ipartner.ui.fragment.contract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;

public class TerminalIntroduceActivity extends BaseActivity {

	private TitleHeader titleHeader;
	private Handler handler = new TerminalIntroHandler(this);


	@Override
	public void onClick(View v) {
		// This stays empty for an unmatched view id, and the detail screen's default case turns
		// that into a blank page with the default image.
		String type = "";
		switch (v.getId()) {
		case R.id.qposintro_iv:
			type = "QPOS";
			break;
		case R.id.posintro_iv:
			type = "POS";

			break;
		default:
			break;
		}
		Intent intent = new Intent(this, TerminalIntroDetailActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terminalintro);

		titleHeader = new TitleHeader(this, handler, "机具介绍", true);
		findViewById(R.id.qposintro_iv).setOnClickListener(this);
		findViewById(R.id.posintro_iv).setOnClickListener(this);
	}

}
