/*
 * Shows the registration result with a title bar and a next button, leaving the screen only
 * through ActivityStack calls.
 */
package cn.elrazo.ipartner.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 注册结果界面
 * 
 */
public class RegisterResultActivity extends BaseActivity {

	private Handler handler = new RegisterResultHandler(this);

	private void initViews() {
		TitleNormal title = (TitleNormal) findViewById(R.id.register_result_title);
		title.setHandler(handler);
		title.setTitle("注册");
		Button nextButton = (Button) findViewById(R.id.register_result_next_btn);
		nextButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, so it runs ahead of the base class's setup.
		ActivityStack.getInstance().finishTopActivities(1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_result);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_result_next_btn:
			ActivityStack.getInstance().finishTopActivity();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so default back handling is replaced by finishing the two top stack
		// entries, while the next button finishes only one.
		ActivityStack.getInstance().finishTopActivities(2);
	}
}
