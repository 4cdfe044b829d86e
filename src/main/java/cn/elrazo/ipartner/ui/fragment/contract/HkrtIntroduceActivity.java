/*
 * Shows a static introduction layout and gives its title widget an IntroduceHandler, which
 * finishes the top activity when it receives message 160.
 */
package cn.elrazo.ipartner.ui.fragment.contract;

import android.os.Bundle;
import android.os.Handler;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.widget.TitleNormal;

public class HkrtIntroduceActivity extends BaseActivity {
	private Handler handler = new IntroduceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before findViewById below, which looks up the title widget in this
		// layout.
		setContentView(R.layout.activity_introduce);
		TitleNormal title = (TitleNormal) findViewById(R.id.about_title);
		title.setHandler(handler);
		title.setLeftText("");
		title.setTitle("星河支付简介");
	}

}
