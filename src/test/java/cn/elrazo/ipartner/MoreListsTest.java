/*
 * Tests the paged lists reached from the More tab, the points history and the announcements, plus
 * the sales ranking. Lists load 10 rows a page, reaching the end adds the rest, and a pull from
 * the top reloads the first page. The helpers drive these gestures and wait for the list's state
 * to return to RESET, which marks the reply as handled. Emptying the server's arrays, stopping the
 * server or renaming its account gives the empty and failing paths.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrazo.ipartner.standin.StandInServer;
import cn.elrazo.ipartner.ui.fragment.more.AnnounceDetailActivity;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshListView;
import cn.elrazo.ipartner.widget.pullrefreshview.RefreshState;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreListsTest extends AppTestSupport {

	/** Opens a row of the More tab and waits until its pull-to-refresh list has finished loading. */
	private static PullToRefreshListView openList(Activity from, int row, int listId) {
		from.findViewById(row).performClick();
		PullToRefreshListView list = (PullToRefreshListView) follow(from).findViewById(listId);
		idleUntil(() -> list.getState() == RefreshState.RESET);
		return list;
	}

	/** Scrolls the list to its last row and lets it come to rest there, as a user's fling does. */
	private static void scrollToEnd(PullToRefreshListView list) {
		loadMore(list.getRefreshableView());
		idleUntil(() -> list.getState() == RefreshState.RESET);
	}

	/** Drags the list down by 300 px from its top and lets go. */
	private static void pullDown(PullToRefreshListView list) {
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// y goes from 10 to 310, a 300 px drag; events are 20 ms apart at x 50.
		float[] ys = { 10, 60, 310, 310 };
		for (int i = 0; i < actions.length; i++) {
			// Every event shares the down time t, as one gesture must.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0));
		}
	}

	private void clear(String key) {
		while (server.state().array(key).size() > 0) {
			// Removes entries one at a time from the front of the server's array.
			server.state().array(key).remove(0);
		}
	}

	private static String row(ListView view, int position) {
		return String.join("|", texts(view.getAdapter().getView(position, null, view)));
	}

	@Test
	public void pointsHistoryLoadsTheNextPageAtTheEnd() {
		PullToRefreshListView list = openList(MoreTabTest.openMyInformation(), R.id.tv_detail, R.id.integral_list_lv);
		ListView view = list.getRefreshableView();
		assertEquals(10, view.getCount());
		assertEquals("商户入网|2024-12-28|200", row(view, 0));
		scrollToEnd(list);
		// The end loads the remaining 2, giving 12.
		assertEquals(12, view.getCount());
		assertEquals("业务审核通过|2024-09-17|200", row(view, 11));
		scrollToEnd(list);
		// A further scroll adds nothing once every entry is shown.
		assertEquals(12, view.getCount());

		// The pull only refreshes from the top, so the list is moved there and allowed to settle.
		view.setSelection(0);
		idleFor(100);
		pullDown(list);
		idleUntil(() -> list.getState() == RefreshState.RESET);
		// A refresh starts over at one page of 10.
		assertEquals(10, view.getCount());
	}

	@Test
	public void emptyPointsHistorySaysSoAndAFailedRefreshEnds() {
		clear("integralDetails");
		PullToRefreshListView list = openList(MoreTabTest.openMyInformation(), R.id.tv_detail, R.id.integral_list_lv);
		assertEquals("无积分明细信息", ShadowToast.getTextOfLatestToast());

		// With the server stopped the refresh fails, yet the list still leaves REFRESHING.
		server.stop();
		pullDown(list);
		assertEquals(RefreshState.REFRESHING, list.getState());
		idleUntil(() -> list.getState() == RefreshState.RESET);
		// Starts the server again for whatever follows the test.
		server = StandInServer.start();
	}

	@Test
	public void announcementsPageOnAndOpenTheirDetail() {
		PullToRefreshListView list = openList(openHomeTab(4), R.id.more_announcement_ll, R.id.announce_list_lv);
		ListView view = list.getRefreshableView();
		assertEquals(10, view.getCount());
		assertEquals("系统升级维护通知|2024-12-20 09:00:00", row(view, 0));
		scrollToEnd(list);
		assertEquals(12, view.getCount());

		Activity announcements = (Activity) view.getContext();
		// Position 11 is the last of the 12 rows; the detail then loads its content separately.
		view.performItemClick(null, 11, 11);
		Activity detail = follow(announcements);
		assertEquals(AnnounceDetailActivity.class, detail.getClass());
		idleUntil(() -> ((TextView) detail.findViewById(R.id.content)).length() > 0);
		assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("公告详情", "平台开通公告",
				"2024-07-09 09:00:00", "平台开通公告：详细内容请见本公告。")));
	}

	@Test
	public void noAnnouncementsSaySoAndARefusedRefreshEnds() {
		clear("notices");
		PullToRefreshListView list = openList(openHomeTab(4), R.id.more_announcement_ll, R.id.announce_list_lv);
		assertEquals("无公告信息", ShadowToast.getTextOfLatestToast());

		// Renaming the account on the server makes the next request fail; the list must still end
		// its refresh.
		server.state().account("partner01").addProperty("loginName", "partner99");
		pullDown(list);
		assertEquals(RefreshState.REFRESHING, list.getState());
		idleUntil(() -> list.getState() == RefreshState.RESET);
	}

	@Test
	public void rankingShowsEachTabsOrder() {
		Activity ranking = MoreTabTest.openFromMore(R.id.salesman_order_ll);
		ListView view = (ListView) ranking.findViewById(R.id.lv_merchent_order);
		// Waits for the first tab's reply before any tap.
		idleUntil(() -> view.getAdapter() != null && row(view, 0).equals("1|李娜|20"));
		// One request at a time: a tap while another reply is on its way may be overtaken by it.
		int[] tabs = { R.id.tv_merchent_trade, R.id.tv_integral, R.id.tv_merchent_num };
		String[] headers = { "商户交易额", "积分", "商户数量" };
		String[] firsts = { "1|王强|512000", "1|刘洋|3020", "1|李娜|20" };
		for (int i = 0; i < tabs.length; i++) {
			ranking.findViewById(tabs[i]).performClick();
			String first = firsts[i];
			// Each tab is checked only after its own first row has arrived.
			idleUntil(() -> view.getAdapter() != null && row(view, 0).equals(first));
			assertEquals(headers[i], ((TextView) ranking.findViewById(R.id.tv_change)).getText().toString());
			// Every ranking shows 5 entries.
			assertEquals(5, view.getCount());
		}
		// Checks the last row of the final tab's ranking.
		assertEquals("5|陈静|5", row(view, 4));
	}
}
