/*
 * Tests the gesture lock: setting a pattern after the first login, skipping that step, unlocking
 * with the stored pattern, running out of tries, and forgetting the pattern. startWithGesture
 * primes the preferences a returning user has and goes through the splash screen to the gesture
 * screen. draw turns node numbers into touch events on the lock view. Results are checked through
 * the hint text, toasts, PrefsHelper and the activity each screen starts.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.elrazo.ipartner.ui.GestureActivity;
import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.LoginActivity;
import cn.elrazo.ipartner.ui.SplashActivity;
import cn.elrazo.ipartner.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GestureTest extends AppTestSupport {

	/**
	 * Preferences are read and written through the application context.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void gestureSetAfterTheFirstLoginIsSavedAndOpensHome() {
		Activity set = login("partner01", "abc12345");
		TextView hint = (TextView) set.findViewById(R.id.textview);
		// Three nodes fall below the minimum of four, so the pattern is refused.
		draw(set, 0, 1, 2);
		assertEquals("密码长度不能小于4", hint.getText().toString());
		draw(set, 0, 1, 2, 5);
		assertEquals("确认手势密码", hint.getText().toString());
		draw(set, 0, 1, 2, 5, 8);
		// A different second pattern restarts the setup and offers to skip it.
		assertEquals("两次输入不一致，请重新输入", hint.getText().toString());
		assertEquals("不设置手势密码", ((TextView) set.findViewById(R.id.text_set_gesture_close)).getText().toString());

		draw(set, 0, 1, 2, 5);
		draw(set, 0, 1, 2, 5);
		assertEquals("设置手势密码成功", ShadowToast.getTextOfLatestToast());
		// Nodes 0, 1, 2 and 5 are stored counting from one, as 1236.
		assertEquals("1236", PrefsHelper.getGesturePwd(app));
		assertTrue(PrefsHelper.isGestureAllowed(app));
		assertEquals(HomeActivity.class, follow(set).getClass());
	}

	@Test
	public void skippingTheSetupAfterTheFirstLoginOpensHome() {
		Activity set = login("partner01", "abc12345");
		set.findViewById(R.id.text_set_gesture_close).performClick();
		assertFalse(PrefsHelper.isGestureAllowed(app));
		assertEquals(HomeActivity.class, follow(set).getClass());
	}

	@Test
	public void rightGestureLogsInByTheStoredUser() {
		Activity gesture = startWithGesture("1236");
		draw(gesture, 0, 1, 2, 5);
		idleUntil(() -> shadowOf(gesture).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class, follow(gesture).getClass());
		assertEquals("partner01", GlobalParams.loginName);
	}

	@Test
	public void wrongGesturesCountDownThenLockOutToLogin() {
		Activity gesture = startWithGesture("1236");
		TextView hint = (TextView) gesture.findViewById(R.id.textview);
		draw(gesture, 0, 3, 6, 7);
		// Each wrong pattern uses up a try, leaving three after the first.
		assertEquals("密码错误，您还可以输入3次", hint.getText().toString());
		draw(gesture, 0, 3, 6, 7);
		draw(gesture, 0, 3, 6, 7);
		draw(gesture, 0, 3, 6, 7);
		// The fourth wrong pattern clears the stored gesture, restores the count to 4 and sends
		// the user to login.
		assertEquals("手势密码错误，请重新登录", hint.getText().toString());
		assertEquals("", PrefsHelper.getGesturePwd(app));
		assertEquals(4, PrefsHelper.getGestureTriesLeft(app));
		assertEquals(LoginActivity.class, follow(gesture).getClass());
	}

	@Test
	public void forgottenGestureIsClearedAndLeadsToLogin() {
		Activity gesture = startWithGesture("1236");
		gesture.findViewById(R.id.text_forget_gesture).performClick();
		assertEquals("", PrefsHelper.getGesturePwd(app));
		assertEquals(LoginActivity.class, follow(gesture).getClass());
	}

	/** A returning user with a stored gesture, as the last login left them: Splash opens the gesture screen. */
	private Activity startWithGesture(String pattern) {
		// Marks the app as used before, together with an allowed gesture and a stored user, which
		// is what makes the splash screen lead to the gesture screen.
		PrefsHelper.putBoolean(app, "isFirstIn", false);
		PrefsHelper.setGestureAllowed(app, true);
		PrefsHelper.setGesturePwd(app, pattern);
		PrefsHelper.putString(app, "userId", "100001");
		Activity splash = launch(SplashActivity.class, null);
		// The splash screen leads on after a delay; 1000 ms of idle time lets it start the next
		// screen.
		idleFor(1000);
		Activity gesture = follow(splash);
		assertEquals(GestureActivity.class, gesture.getClass());
		return gesture;
	}

	/** Draws the pattern through the nodes (0-8, row by row) on the screen's GestureLockView. */
	private static void draw(Activity activity, int... nodes) {
		View lock = activity.findViewById(R.id.gestureLockView);
		// The grid is a square of three cells per side, centred in the view: a 300×400 view gives
		// cells of 100.
		float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i < nodes.length; i++) {
			float x = (lock.getWidth() - cell * 3) / 2 + cell * (nodes[i] % 3) + cell / 2;
			// Node 5 sits in column 2, row 1: in that view x = 0 + 200 + 50 = 250 and y = 50 + 100
			// + 50 = 200.
			float y = (lock.getHeight() - cell * 3) / 2 + cell * (nodes[i] / 3) + cell / 2;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// All events share one timestamp; the first presses down and the rest move through the
			// nodes.
			lock.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
			if (i == nodes.length - 1) {
				// Lifting at the last node ends the pattern.
				lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		// Lets the main looper run the work the gesture triggered before the test checks the
		// result.
		idle();
	}
}
