/*
 * Walks the life of a QPOS contract draft: filling the tariff screen saves a draft in preferences,
 * a later tap on the same tile opens the draft list instead, an item there resumes the draft with
 * its values, another row starts a new contract, and a long press deletes the draft after a
 * confirmation. The ContractTestSupport helpers open Home and fill the screens.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.fragment.contract.common.SignCacheActivity;
import cn.elrazo.ipartner.ui.fragment.contract.qpos.QposTariffInfoActivity;
import cn.elrazo.ipartner.util.PrefsHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignDraftsTest extends ContractTestSupport {

	/** Back to Home, leaving the application where it is. */
	static void leave() {
		// Finishes every activity above the bottom one on ActivityStack, so each later tile tap
		// starts from Home with no contract screen open.
		ActivityStack.getInstance().finishTopActivities(ActivityStack.getInstance().getActivityCount() - 1);
	}

	@Test
	public void draftsAreKeptListedContinuedAndDeleted() {
		HomeActivity home = openContract("partner01");
		tapTile(home, 0);
		Activity tariff = awaitNext(home);
		fillTariff(tariff);
		titleNext(tariff, R.id.titlewithtip_title);
		follow(tariff);
		// One draft is stored and qposNextRec already names the next record, 2, so this draft took
		// record 1, whose key qpos1 is checked after deletion.
		assertEquals(1, PrefsHelper.getInt(home, "qposRecNum", 0));
		assertEquals(2, PrefsHelper.getInt(home, "qposNextRec", 0));
		leave();

		tapTile(home, 0);
		Activity drafts = awaitNext(home);
		// With a draft saved, the tile leads to SignCacheActivity rather than to the tariff
		// screen.
		assertEquals(SignCacheActivity.class, drafts.getClass());
		assertTrue(screen(drafts).containsAll(Arrays.asList("个人商户", "继续录入", "新增商户")));
		ListView list = (ListView) drafts.findViewById(R.id.rec_lv);
		// Item 0 is the saved draft; resuming it shows the category and rate fillTariff entered.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity continued = follow(drafts);
		assertTrue(screen(continued).containsAll(Arrays.asList("快餐小吃", "0.78%")));
		leave();

		tapTile(home, 0);
		Activity again = awaitNext(home);
		list = (ListView) again.findViewById(R.id.rec_lv);
		// Clicking the second row starts QposTariffInfoActivity for a new contract rather than a
		// draft.
		list.getChildAt(1).performClick();
		idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(QposTariffInfoActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());

		// The long press asks for confirmation; once confirmed, the draft count drops to 0, qpos1
		// is emptied and the list screen finishes.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		confirm(awaitDialog(null));
		idleFor(500);
		assertEquals(0, PrefsHelper.getInt(home, "qposRecNum", -1));
		assertEquals("", PrefsHelper.getString(home, "qpos1", ""));
		assertTrue(again.isFinishing());
	}
}
