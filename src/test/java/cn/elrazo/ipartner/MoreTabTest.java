/*
 * Exercises the More tab of the home screen under Robolectric. Each test opens tab index 4, taps a
 * row and checks what follows: a started screen, a dialog, a toast or a preference change.
 * openFromMore and openMyInformation chain these steps for rows that start another activity. A
 * test that alters the server's account JSON does so before the tab is opened. Gesture and session
 * state live in PrefsHelper and GlobalParams, which the tests read directly after each tap.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import cn.elrazo.ipartner.ui.GestureSetActivity;
import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.LoginActivity;
import cn.elrazo.ipartner.ui.WebViewActivity;
import cn.elrazo.ipartner.ui.fragment.more.AboutActivity;
import cn.elrazo.ipartner.ui.fragment.more.InformationActivity;
import cn.elrazo.ipartner.ui.fragment.more.UserDetailActivity;
import cn.elrazo.ipartner.util.PrefsHelper;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTabTest extends AppTestSupport {

	/** Logs in, opens the More tab, taps the row and launches the screen it starts. */
	static Activity openFromMore(int row) {
		HomeActivity home = openHomeTab(4);
		// follow returns whatever activity the home screen started in response to the click, so
		// the result's class depends on the row and callers cast or check it.
		home.findViewById(row).performClick();
		return follow(home);
	}

	/** Opens "我的信息" from the More tab and waits for the partner's details. */
	static UserDetailActivity openMyInformation() {
		final UserDetailActivity detail = (UserDetailActivity) openFromMore(R.id.more_name_ll);
		// The detail fields fill in later rather than at launch, so the test idles until the
		// telephone field has text instead of asserting at once.
		idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_tel)).length() > 0);
		return detail;
	}

	@Test
	public void myInformationShowsThePartnersDetails() {
		UserDetailActivity detail = openMyInformation();
		// containsAll checks only that each string appears somewhere in the view tree, not its
		// order or which view holds it.
		assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("我的信息", "张伟",
				"当前积分：1280", "13800138001", "110101198805061234", "partner01@example.com",
				"北京市 北京市 东城区\n东城区东四北大街1号", "中国工商银行 尾号3446", "2024-02-20", "--", "北京分公司")));
	}

	@Test
	public void myInformationIsRefusedWhileNoBusinessIsOpen() {
		// Marks the QPOS business as awaiting review and removes the POS business, so the partner
		// has no business that lets the row open.
		JsonObject business = server.state().account("partner01").getAsJsonObject("business");
		business.getAsJsonObject("QPOS").addProperty("busCheckSta", "TOCHECK");
		business.remove("POS");
		HomeActivity home = openHomeTab(4);
		home.findViewById(R.id.more_name_ll).performClick();
		// The refusal comes as a dialog; the null next-started activity confirms the click did not
		// navigate anywhere.
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(texts(notice.getWindow().getDecorView()).contains("您尚未开通签约业务，无法查看我的信息"));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void gestureCanBeResetAndSwitchedOnAndOff() {
		Context app = RuntimeEnvironment.getApplication();
		HomeActivity home = openHomeTab(4);
		assertEquals("张伟", ((TextView) home.findViewById(R.id.username_tv)).getText().toString());
		// A non-empty gesture password is stored first so the reset below can be seen emptying it.
		PrefsHelper.setGesturePwd(app, "14789");
		home.findViewById(R.id.more_alter_gesture).performClick();
		assertEquals("", PrefsHelper.getGesturePwd(app));
		assertEquals(GestureSetActivity.class, follow(home).getClass());

		// Each click flips isGestureAllowed; the first click turning it on shows it was off
		// before.
		home.findViewById(R.id.wiperSwitch1).performClick();
		assertTrue(PrefsHelper.isGestureAllowed(app));
		home.findViewById(R.id.wiperSwitch1).performClick();
		assertFalse(PrefsHelper.isGestureAllowed(app));
	}

	@Test
	public void operationManualOpensItsPage() {
		Activity page = openFromMore(R.id.more_operation_ll);
		assertEquals(WebViewActivity.class, page.getClass());
		assertTrue(texts(page.getWindow().getDecorView()).contains("操作手册"));
		// The page URL is the test server's base URL plus a fixed path, so this checks both the
		// host and the path the WebView requested.
		assertEquals(server.state().baseUrl() + "/agent-self/page/OperateNoteBookForAppV1.0.htm",
				shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
	}

	@Test
	public void aboutShowsTheVersionAndSavesTheQrImage() throws Exception {
		// Storage must read as mounted for the save to succeed; the second half of the test
		// unmounts it and expects failure.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity about = openFromMore(R.id.more_about_ll);
		assertEquals(AboutActivity.class, about.getClass());
		assertTrue(texts(about.getWindow().getDecorView()).contains(GlobalParams.appVersion + "版"));

		// Long-pressing the QR image opens a dialog whose message view acts as the save action.
		about.findViewById(R.id.iv_ewm).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_message).performClick();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The saved file is compared byte for byte with the bundled asset, so it must be an exact
		// copy.
		File saved = new File(Environment.getExternalStorageDirectory(), "ZaiXianBao/Image/zxbewm.jpg");
		try (InputStream asset = about.getAssets().open("zxbewm.jpg")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(saved.toPath()));
		}

		// Same gesture with storage unmounted must give the failure toast instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		about.findViewById(R.id.iv_ewm).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_message).performClick();
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logOutClearsTheSessionAndGestureAndOpensLogin() {
		Context app = RuntimeEnvironment.getApplication();
		HomeActivity home = openHomeTab(4);
		assertEquals("张伟", ((TextView) home.findViewById(R.id.username_tv)).getText().toString());
		PrefsHelper.setGesturePwd(app, "14789");
		home.findViewById(R.id.more_logout_btn).performClick();
		// Confirming the dialog clears GlobalParams.loginName, empties the gesture password and
		// starts the login screen; all three are checked.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
		assertNull(GlobalParams.loginName);
		assertEquals("", PrefsHelper.getGesturePwd(app));
		assertEquals(LoginActivity.class, follow(home).getClass());
	}

	@Test
	public void informationShowsTheRulesWhenStarted() {
		// Launched directly with an empty intent, so the rules screen needs no login or extras to
		// render.
		Activity info = launch(InformationActivity.class, new Intent());
		assertTrue(texts(info.getWindow().getDecorView()).contains("等级制度"));
		assertTrue(((TextView) info.findViewById(R.id.levelexp_tv)).getText().toString().contains("VIP2 （3001-8000积分）"));
	}
}
