/*
 * Adds steps of the Contract tab's screens to the base helpers: opening the tab, tapping a tile,
 * the title bar's right button, the tariff form and photo uploads. Uploads use a media provider
 * registered in the test in place of the device's media store. For the camera, the app inserts a
 * row to get a file to write to, and the test writes a JPEG there. For the gallery, the test adds
 * a file and returns the address of row 0. In both cases the result is then handed back, and the
 * test waits for the upload reply's toast.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.util.PrefsHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps of the Contract tab's screens: tiles, the app's dialogs and pickers, the title's "下一步", and the
 * camera / gallery, whose result a test hands back as the device's apps would.
 */
public abstract class ContractTestSupport extends AppTestSupport {

	/** Logs in as a returning user without a gesture and opens Home on the Contract tab. */
	public static HomeActivity openContract(String loginName) {
		Context app = RuntimeEnvironment.getApplication();
		// Set before login, so the app opens Home directly.
		PrefsHelper.putBoolean(app, "isFirstIn", false);
		PrefsHelper.setGestureAllowed(app, false);
		HomeActivity home = (HomeActivity) login(loginName, "abc12345");
		((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		idle();
		return home;
	}

	/** Taps a tile of the Contract grid and lets its spin (500 ms) end. */
	public static void tapTile(HomeActivity home, int index) {
		GridView grid = (GridView) home.findViewById(R.id.contract_funclist_gv);
		// The child index equals the position only while the grid shows its first tile at the top,
		// which holds right after the tab opens.
		grid.performItemClick(grid.getChildAt(index), index, index);
		// 600 ms is past the 500 ms spin, so the action that follows the spin has run when this
		// returns.
		idleFor(600);
	}





	/** Taps the right button ("下一步" / "提交") of the screen's title bar. */
	public static void titleNext(Activity activity, int titleId) {
		((ViewGroup) activity.findViewById(titleId)).getChildAt(2).performClick();
		// Child 2 of the title bar is taken as its right-hand button.
		idle();
	}

	/** Taps "下一步": the step must refuse with the toast and open nothing. */
	public static void assertRefused(Activity step, String toast) {
		titleNext(step, R.id.titlewithtip_title);
		// Waits for the exact toast; the null check then also removes any intent, so later reads
		// start empty.
		idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(step).getNextStartedActivity());
	}


	/** QPOS step 1: a person (个人) selling 餐饮美食 / 中餐 / 快餐小吃 at the standard rate. */
	public static void fillTariff(Activity tariff) {
		tariff.findViewById(R.id.btn_person).performClick();
		pick(tariff, R.id.main_prod_ll, 0);
		pick(tariff, R.id.sec_prod_ll, 0);
		pick(tariff, R.id.third_prod_ll, 0);
		tariff.findViewById(R.id.tariff_standard_rb).performClick();
		// The rate text is filled in only once the chosen sector and rate are handled, so waiting
		// for it ends the step.
		idleUntil(() -> ((TextView) tariff.findViewById(R.id.tariff_trade_tv)).length() > 0);
	}


	/** The device's media store: a picture is a row whose "_data" is a file path. */
	public static class Media extends ContentProvider {
		/**
		 * Shared by all instances and tests; a row's id is its index in this list, and upload
		 * clears it so ids start at 0.
		 */
		static final List<String> paths = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// The id in the address is used as a list index, and the result has one row with only
			// the file path column.
			cursor.addRow(new Object[] { paths.get((int) ContentUris.parseId(uri)) });
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Each insert adds a new file name under the app's files directory: the first is
			// camera0.jpg and gets id 0.
			paths.add(new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera" + paths.size() + ".jpg").getPath());
			return ContentUris.withAppendedId(uri, paths.size() - 1);
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A 1600×1200 JPEG at the path, as a camera would write it. */
	public static File photo(String path) {
		File file = new File(path);
		try {
			// A blank 1600 by 1200 RGB image written as JPEG, so the app reads a real file at
			// camera size.
			ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", file);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return file;
	}

	/**
	 * Taps the upload button of the picture row, chooses the gallery (item 1) or the camera (item 0) and
	 * hands a photo back as that app would; then waits for the upload's reply (its toast).
	 */
	public static void upload(Activity activity, int row, boolean camera) {
		// Registers the provider under the media authority again before each upload.
		Robolectric.buildContentProvider(Media.class).create("media");
		// Cleared after registration, so the app's first insert in this upload gets id 0.
		Media.paths.clear();
		ListView list = (ListView) activity.findViewById(R.id.attachlist_lv);
		list.getChildAt(row).findViewById(R.id.tips_tv).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(camera ? 0 : 1);
		idle();
		Intent request = shadowOf(activity).getNextStartedActivity();
		Intent result = null;
		if (camera) {
			// The app has already inserted row 0 to get a target file, so the photo is written at
			// that path before the result comes back.
			photo(Media.paths.get(0));
		} else {
			// The gallery file becomes row 0, the list being empty, so the returned address with
			// id 0 leads back to it.
			Media.paths.add(photo(new File(activity.getFilesDir(), "gallery.jpg").getPath()).getPath());
			result = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0));
		}
		// The count is taken before the result is delivered, so only a toast raised by this upload
		// ends the wait.
		int toasts = ShadowToast.shownToastCount();
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
		idleUntil(() -> ShadowToast.shownToastCount() > toasts);
	}
}
