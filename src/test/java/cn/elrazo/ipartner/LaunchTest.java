/*
 * Covers the launch path: the splash screen waits, then opens the welcome pager on a first run and
 * the login screen afterwards, with the first-run flag deciding which.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.elrazo.ipartner.ui.LoginActivity;
import cn.elrazo.ipartner.ui.SplashActivity;
import cn.elrazo.ipartner.ui.WelcomeActivity;
import cn.elrazo.ipartner.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

	@Test
	public void firstRunShowsWelcomeOnceAndItsLastPageLeadsToLogin() {
		Activity splash = launch(SplashActivity.class, null);
		// Lets the splash screen's delay run out before the next activity is read.
		idleFor(1000);
		Activity welcome = follow(splash);
		assertEquals(WelcomeActivity.class, welcome.getClass());

		ViewPager pager = (ViewPager) welcome.findViewById(R.id.welc_vp);
		pager.setCurrentItem(2);
		idle();
		View jump = null;
		// The pager keeps neighbouring pages as children, so the jump button is taken from
		// whichever page shows it.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.jump_btn);
			if (button.getVisibility() == View.VISIBLE) {
				jump = button;
			}
		}
		jump.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

		// Having reached login once, a new launch skips the welcome pages.
		Activity again = launch(SplashActivity.class, null);
		idleFor(1000);
		assertEquals(LoginActivity.class, follow(again).getClass());
	}

	@Test
	public void laterRunGoesStraightToLogin() {
		// Clears the first-run flag as an earlier run would.
		PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "isFirstIn", false);
		Activity splash = launch(SplashActivity.class, null);
		idleFor(1000);
		assertEquals(LoginActivity.class, follow(splash).getClass());
	}
}
