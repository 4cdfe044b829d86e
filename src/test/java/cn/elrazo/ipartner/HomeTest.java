/*
 * Drives HomeActivity through its tab host after login: the notice dialog shown on entry, the
 * screen each of the five tabs shows, the back-key prompt, and the fortune screen. The server's
 * account is edited before openHomeTab so that login picks up the changed business state. That
 * state then decides whether the fortune tab may be entered and which notices appear.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;

import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.MyFortuneActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

	@Test
	public void eachTabShowsItsScreenAndTheLoginNoticeIsShown() {
		HomeActivity home = openHomeTab(1);
		assertTrue(shownTexts().contains("系统将于本周六凌晨2:00至4:00升级维护，届时暂停服务。"));
		// One view id per tab, in tab order; finding it proves that tab's fragment was created.
		int[] screens = {R.id.username_tv, R.id.contract_funclist_gv, R.id.fortune_all_ll, R.id.viewpager, R.id.more_logout_btn};
		for (int tab = 0; tab < screens.length; tab++) {
			tabHost(home).setCurrentTab(tab);
			// Lets pending work run so the tab's fragment is in place before the view is looked
			// up.
			idle();
			assertEquals(tab, tabHost(home).getCurrentTab());
			assertNotNull(home.findViewById(screens[tab]));
		}
		// A single back press only warns; the toast asks for a second press.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unauditedPartnerIsBouncedFromFortuneAndSentToTheContractTab() {
		JsonObject business = server.state().account("partner01").getAsJsonObject("business");
		// Setting the QPOS check status to BACK before login makes the session's qposStatus BACK.
		business.getAsJsonObject("QPOS").addProperty("busCheckSta", "BACK");
		HomeActivity home = openHomeTab(0);
		assertEquals(AuditStatus.BACK, GlobalParams.qposStatus);

		tabHost(home).setCurrentTab(2);
		idle();
		// The fortune tab is refused: the host stays on tab 0 and a notice explains why.
		assertEquals(0, tabHost(home).getCurrentTab());
		assertTrue(shownTexts().contains("您尚未开通签约业务，无法使用“财富”功能"));

		Dialog notice = null;
		// Of all dialogs shown, the last one carrying the rejection text is kept.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (texts(dialog.getWindow().getDecorView()).toString().contains("您的业务开通申请未通过审核")) {
				notice = dialog;
			}
		}
		notice.findViewById(R.id.btn_ok).performClick();
		idle();
		// Its OK button moves the host to tab 1.
		assertEquals(1, tabHost(home).getCurrentTab());
	}

	@Test
	public void disabledQposBusinessGetsItsNotice() {
		server.state().account("partner01").getAsJsonObject("business").getAsJsonObject("QPOS").addProperty("busOpenSta", "INACTIVE");
		openHomeTab(1);
		assertTrue(shownTexts().contains("您的QPOS业务已被禁用，请联系客服。"));
	}

	@Test
	public void myFortuneShowsTheLoginsFigures() {
		HomeActivity home = openHomeTab(2);
		home.findViewById(R.id.fortune_all_ll).performClick();
		MyFortuneActivity fortune = (MyFortuneActivity) follow(home);
		List<String> texts = texts(fortune.getWindow().getDecorView());
		assertTrue(texts.contains("张伟"));
		assertTrue(texts.contains("1520.30元"));
		assertTrue(texts.contains("12个"));
		assertTrue(texts.contains("3个"));
		assertTrue(texts.contains("3"));
	}

	@Test
	public void myFortuneTurnedShowsItsFiguresOnce() {
		openHomeTab(2);
		ActivityController<MyFortuneActivity> fortune = Robolectric.buildActivity(MyFortuneActivity.class).setup();
		fortune.recreate();
		idle();
		// Recreating the activity must leave one fragment, not the restored one plus a freshly
		// added one.
		assertEquals(1, fortune.get().getSupportFragmentManager().getFragments().size());
	}

	private static FragmentTabHost tabHost(HomeActivity home) {
		return (FragmentTabHost) home.findViewById(android.R.id.tabhost);
	}

	/** The texts of the dialogs on screen, in one string. */
	private static String shownTexts() {
		List<String> texts = new ArrayList<String>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Dismissed dialogs are skipped; List.toString joins the rest, so callers test by
			// substring.
			if (dialog.isShowing()) {
				texts.addAll(texts(dialog.getWindow().getDecorView()));
			}
		}
		return texts.toString();
	}
}
