/*
 * First-launch guide that inflates one full-screen page per image in guideImages and shows them in
 * a ViewPager through WelcomePagerAdapter. Only the last page shows the jump button. Tapping it
 * records that the app has been opened, so SplashHandler skips this screen next time, and opens
 * LoginActivity with a fade animation.
 */
package cn.elrazo.ipartner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.PrefsHelper;

import java.util.ArrayList;

/**
 * 欢迎界面，第一次启动时展示
 */
public class WelcomeActivity extends BaseActivity {

	private ViewPager viewPager;
	private WelcomePagerAdapter adapter;
	private ArrayList<View> pages;

	/**
	 * Adding or removing an image here changes the page count, and the jump button always appears
	 * on whichever image is last.
	 */
	private int[] guideImages = { R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3 };

	/**
	 * 初始化页面组件
	 */
	private void initPages() {

		pages = new ArrayList<View>();
		for (int i = 0; i < guideImages.length; i++) {

			View view = View.inflate(this, R.layout.layout_pager, null);
			view.setBackgroundResource(guideImages[i]);

			if (i == guideImages.length - 1) {
				Button jumpButton = (Button) view.findViewById(R.id.jump_btn);
				jumpButton.setVisibility(View.VISIBLE);
				// The activity itself is the click listener, and onClick reacts only to this
				// button's id.
				jumpButton.setOnClickListener(this);
			}
			pages.add(view);
		}
		viewPager = (ViewPager) this.findViewById(R.id.welc_vp);
		adapter = new WelcomePagerAdapter(this, pages);
		viewPager.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.jump_btn:
			PrefsHelper.putBoolean(this, "isFirstIn", false);
			System.out.println(PrefsHelper.getBoolean(this, "isFirstIn", true) + "ddddddddddddddddddddddddddddd");
			startActivityWithAnim(new Intent(this, LoginActivity.class), R.anim.activity_alpha_in,
					R.anim.activity_alpha_scale_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		ActivityStack.getInstance().finishAllButTop();
		initPages();
	}
}
