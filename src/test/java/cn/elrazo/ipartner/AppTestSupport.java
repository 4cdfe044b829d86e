/*
 * Base class for Robolectric tests that drive the app's screens the way a user would. Each test
 * gets a new server and an empty activity stack. Static helpers launch activities and follow the
 * intents they start, tap and type. They read dialogs, toasts and on-screen texts through
 * Robolectric shadows. Because server replies come on a background thread, idleUntil polls the
 * paused main looper until a condition holds, and most waiting helpers are built on it.
 */
package cn.elrazo.ipartner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.LoginActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.standin.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the real screens against the stand-in server on loopback: each test gets a fresh server, and
 * the process-wide activity stack is emptied between tests.
 */
public abstract class AppTestSupport {

	/**
	 * Replaced before each test, so no server state carries over from one test to the next.
	 */
	protected StandInServer server;

	@Before
	public void startServer() {
		// Runs before the server starts, so activities left from an earlier test do not stay on
		// the shared stack.
		ActivityStack.getInstance().finishAllActivities();
		server = StandInServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Creates, starts and resumes the activity for the intent, as the system would. */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup() runs create, start, resume and makes the window visible; the idle that follows
		// runs whatever the activity posted on the way.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Launches the activity that the given one started last, following it as the system would. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) {
		// This call also removes the intent, so following the same activity twice needs a second
		// start. The intent must name its component class explicitly.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		}
		try {
			return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Logs in through the login screen (the seed partner is partner01 / abc12345) and launches the screen
	 * the app opens next: the gesture setup on a first run, else Home. GlobalParams then hold the session.
	 */
	public static Activity login(String name, String password) {
		final LoginActivity login = launch(LoginActivity.class, null);
		type(login, R.id.login_username_et, name);
		type(login, R.id.login_password_et, password);
		login.findViewById(R.id.login_logon_btn).performClick();
		// Peeks without removing the intent, so follow can then take it; this waits for the login
		// reply.
		idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		return follow(login);
	}

	/** Logs in as a returning user without a gesture and opens Home on the given tab (0-4). */
	public static HomeActivity openHomeTab(int tab) {
		Context app = RuntimeEnvironment.getApplication();
		// Set before logging in, so the app opens Home instead of the first-run or gesture
		// screens.
		PrefsHelper.putBoolean(app, "isFirstIn", false);
		PrefsHelper.setGestureAllowed(app, false);
		HomeActivity home = (HomeActivity) login("partner01", "abc12345");
		((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
		idle();
		return home;
	}

	/** Types the text into the edit text with the id, as a user would. */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Waits for a new shown dialog of the app's CustomDialog kind (not a progress dialog). */
	public static Dialog awaitDialog(Dialog before) {
		// The earlier dialog is passed in so it is not returned again; requiring the confirm view
		// skips progress dialogs, which lack it.
		idleUntil(() -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			return latest != before && latest != null && latest.isShowing()
					&& latest.findViewById(R.id.dialog_confirm_tv) != null;
		});
		return ShadowDialog.getLatestDialog();
	}

	/** Waits until the activity's progress dialog has closed: the reply it waited for has been handled. */
	public static void awaitProgressGone(Activity activity) {
		idleUntil(() -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			// A dialog's context wraps the activity, so its base context is compared to tell which
			// activity owns the dialog.
			return latest != null && ((ContextWrapper) latest.getContext()).getBaseContext() == activity
					&& !latest.isShowing();
		});
	}

	/** Taps a CustomDialog's confirm button. */
	public static void confirm(Dialog dialog) {
		dialog.findViewById(R.id.dialog_confirm_tv).performClick();
		idle();
	}

	/** Taps the view, waits for the list picker it opens (after a reply if it asks the server) and picks. */
	public static void pick(Activity activity, int viewId, int item) {
		// Remembered before the tap, so a picker left over from an earlier step is not taken for
		// the new one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity.findViewById(viewId).performClick();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	/** Waits until the activity has started the next screen and launches it. */
	public static Activity awaitNext(Activity from) {
		idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return follow(from);
	}

	/** Scrolls to the last row and lets the scroll come to rest, as a user asking for more rows does. */
	public static void loadMore(ListView list) {
		// The idle after the selection lets layout update the last visible position, which the
		// list's load-more check reads.
		list.setSelection(list.getCount() - 1);
		idle();
		// The shadow list does not report scroll states itself, so the idle state is delivered to
		// the list's scroll listener by hand.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The texts shown by the activity. */
	public static List<String> screen(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the clock run on, running what falls due. */
	public static void idleFor(long millis) {
		// Moves the looper's clock on without real waiting, so a 60-second countdown runs at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Idles the main looper until the condition holds: replies arrive from a background thread. */
	public static void idleUntil(BooleanSupplier condition) {
		// A real ten-second wall clock limit, since the reply comes from a real thread and not
		// from the looper's clock.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			idle();
			try {
				// The short sleep gives the background thread time to post its reply before the
				// next idle.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A last idle runs any work posted together with the change that made the condition true.
		idle();
	}

	/** The texts of the shown text views under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// An invisible or gone view hides its whole subtree, so none of its texts are collected.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Edit texts are text views too, so typed content is included; empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
