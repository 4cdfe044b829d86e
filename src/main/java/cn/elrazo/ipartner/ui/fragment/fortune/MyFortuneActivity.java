package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.fragment.MyFortuneFragment;

public class MyFortuneActivity extends FragmentActivity {
	private MyFortuneFragment fragment;

	/**
	 * 初始化fragment
	 */
	private void initFragment() {
		fragment = new MyFortuneFragment();

		// 开启事务
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.myfortune_content_fl, fragment);
		// 提交
		transaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加入到Activity管理器
		ActivityStack.getInstance().pushActivity(this);

		setContentView(R.layout.activity_myfortune1);
		// Runs after setContentView, so the content container already exists. A recreated activity
		// gets its fragment back from the saved state.
		if (savedInstanceState == null) {
			initFragment();//初始化fragment
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat events from holding the key are ignored, so each press pops the stack only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			ActivityStack.getInstance().finishTopActivity();// 捕获返回键
		}
		// Returns false for every key, so this method never marks a key event as handled.
		return false;
	}
}
