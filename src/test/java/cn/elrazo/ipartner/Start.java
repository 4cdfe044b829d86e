/*
 * Runs the app's start path once and prints where it ends, either as a JUnit test or through main.
 */
package cn.elrazo.ipartner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.elrazo.ipartner.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: brings up the stand-in server on loopback, launches
 * the manifest's launcher activity (GlobalParams runs as the Application), lets the splash delay pass,
 * follows the activity the app starts and prints the screen it arrives at. With -DisFirstIn=false the
 * start is that of a returning user.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTestSupport {

	public static void main(String[] args) {
		// JUnitCore lets main run the test without an IDE or build runner; each failure prints its
		// trace and the exit status is 0 only when the test passed.
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		if ("false".equals(System.getProperty("isFirstIn"))) {
			PrefsHelper.putBoolean(app, "isFirstIn", false);
		}
		// The launcher intent comes from the package manager, so the run follows whatever activity
		// the manifest marks as launcher, loaded by its class name.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
				launcher);
		idleFor(1500);
		// Each hop gets 1.5 s of scheduled time, half a second of real time for background threads
		// and a final idle, so results they post arrive before the next check; the loop stops at
		// the first screen that starts nothing.
		while (shadowOf(activity).peekNextStartedActivity() != null) {
			activity = follow(activity);
			idleFor(1500);
			Thread.sleep(500);
			idle();
		}
		System.out.println("Screen: " + activity.getClass().getName());
		for (String text : texts(activity.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
	}
}
