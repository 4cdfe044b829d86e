/*
 * Tests what the tiles of the Contract tab do. The first tile's dialog and next screen depend on
 * the server's QPOS business record: under review, sent back with a remark, or missing. Because
 * the tests change that record in the server state between taps, each tap must ask the server
 * again. Other tiles open the company page, a browser intent or a notice, and a notice about a
 * disabled business leads back to the first tile.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.fragment.contract.HkrtIntroduceActivity;
import cn.elrazo.ipartner.ui.fragment.contract.open.IdentityInfoActivity;
import cn.elrazo.ipartner.ui.fragment.contract.qpos.QposTariffInfoActivity;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContractStatusTest extends ContractTestSupport {

	/**
	 * The texts shown in a dialog's window, for checking its message.
	 */
	static List<String> shown(Dialog dialog) {
		return texts(dialog.getWindow().getDecorView());
	}

	@Test
	public void tileFollowsTheBusinessStatus() {
		HomeActivity home = openContract("partner01");
		JsonObject qpos = server.state().account("partner01").getAsJsonObject("business").getAsJsonObject("QPOS");
		qpos.addProperty("busCheckSta", "TOCHECK");
		tapTile(home, 0);
		// Only the message is checked; the next dialog is then awaited with this one passed in, so
		// it is not taken again.
		Dialog auditing = awaitDialog(null);
		assertTrue(shown(auditing).contains("信息审核中..."));
		confirm(auditing);

		qpos.addProperty("busCheckSta", "BACK");
		qpos.addProperty("remark", "身份证照片不清晰");
		tapTile(home, 0);
		Dialog failed = awaitDialog(auditing);
		assertTrue(shown(failed).contains("信息审核失败"));
		confirm(failed);
		Activity identity = awaitNext(home);
		// The remark from the server appears after the reason label, and the fields can still be
		// edited so the user can correct them.
		assertTrue(screen(identity).contains("失败原因：身份证照片不清晰"));
		assertTrue(identity.findViewById(R.id.identity_name_et).isEnabled());

		// Removing the record makes the app treat the business as never applied for.
		server.state().account("partner01").getAsJsonObject("business").remove("QPOS");
		tapTile(home, 0);
		Dialog open = awaitDialog(failed);
		assertTrue(shown(open).contains("立即开通？"));
		confirm(open);
		Activity completed = awaitNext(home);
		assertEquals(IdentityInfoActivity.class, completed.getClass());
		// The name is filled in from the profile and locked.
		assertEquals("张伟", ((TextView) completed.findViewById(R.id.identity_name_et)).getText().toString());
		assertFalse(completed.findViewById(R.id.identity_name_et).isEnabled());
	}

	@Test
	public void terminalIntroductionShowsEachTerminal() {
		HomeActivity home = openContract("partner01");
		tapTile(home, 3);
		// The tile starts its screen within tapTile's idle, so no waiting on a reply is needed.
		Activity intro = follow(home);
		intro.findViewById(R.id.posintro_iv).performClick();
		Activity detail = follow(intro);
		assertTrue(screen(detail).contains("多款传统POS机"));
	}

	@Test
	public void otherTilesOpenTheCompanyPageTheWebSiteOrANotice() {
		HomeActivity home = openContract("partner01");
		tapTile(home, 4);
		Activity company = follow(home);
		assertEquals(HkrtIntroduceActivity.class, company.getClass());
		assertTrue(screen(company).contains("星河支付简介"));
		tapTile(home, 5);
		// Taking this intent removes it, so the null check at the end shows that the last tile
		// started nothing.
		Intent site = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://m.partner.example/", site.getDataString());
		tapTile(home, 1);
		assertTrue(shown(awaitDialog(null)).contains("此功能尚未开通，敬请期待"));
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void noticesWayToTheContractTabSpinsTheQposTileAndOpensTheApplication() {
		// Set before login, so the Home tab shows the disabled-business notice when it opens.
		server.state().account("partner01").getAsJsonObject("business").getAsJsonObject("QPOS").addProperty("busOpenSta", "INACTIVE");
		HomeActivity home = openHomeTab(0);
		// Every dialog shown so far is searched, and only the one with the disabled-business text
		// has its button tapped.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (shown(dialog).toString().contains("您的QPOS业务已被禁用")) {
				dialog.findViewById(R.id.btn_ok).performClick();
			}
		}
		idle();
		GridView grid = (GridView) home.findViewById(R.id.contract_funclist_gv);
		View icon = grid.getChildAt(0).findViewById(R.id.item_homepage_funclist_img_tv);
		// Waits for the spin animation on the first tile's icon, then lets 600 ms pass so the 500
		// ms spin ends and the application screen opens.
		idleUntil(() -> !shadowOf(icon).getAnimations().isEmpty());
		idleFor(600);
		assertEquals(QposTariffInfoActivity.class, awaitNext(home).getClass());
	}
}
