/*
 * Checks the Fortune records screens: current profits by day and their detail, paging and sorting
 * of profit detail, history profits and trades, and new merchants by month. It also covers the
 * sub-partner list with its detail and registering a sub-partner. Tests seed the server state
 * through addRecord or by editing its arrays, then open a screen through the Fortune tab or launch
 * it directly. They wait on list rows and compare row texts. Paging is driven by loadMore and
 * sorting by sortBy, and a failed load comes from stopping the server and starting a new one.
 */
package cn.elrazo.ipartner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.elrazo.ipartner.standin.StandInServer;
import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.CurrentProfitListActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.ProfitDetailActivity;
import cn.elrazo.ipartner.widget.TabIndicatorListView;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshListView;
import cn.elrazo.ipartner.widget.pullrefreshview.RefreshState;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FortuneRecordsTest extends FortuneTestSupport {

	private void addRecord(String key, String json) {
		// Appends one record, parsed from lenient JSON, to the named array of the server state;
		// screens opened afterwards load it.
		server.state().array(key).add(JsonParser.parseString(json));
	}

	@Test
	public void currentProfitsByDayOpenFromMyFortuneAndOpenTheDaysDetail() {
		HomeActivity home = openHomeTab(0);
		// Stamps the records with the current date so that they count among current profits.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		addRecord("profits", "{agentId:'100001',transDate:'" + today + "',mercNum:'M0001',mercName:'东四便利店',shareAmt:'20.00'}");
		// An empty mercNum makes this a sub-partner's share rather than a merchant's: it counts in
		// the day's second amount and is left out of the detail.
		addRecord("profits", "{agentId:'100001',transDate:'" + today + "',mercNum:'',agentName:'李强',shareAmt:'5.00'}");
		home.findViewById(R.id.current_share_tv).performClick();
		Activity screen = follow(home);
		assertTrue(screen instanceof CurrentProfitListActivity);
		ListView days = listIn(screen.findViewById(R.id.current_profit_tilv));
		idleUntilRows(days, 1);
		// One day row shows merchant shares (￥20.00) and sub-partner shares (￥5.00) apart.
		assertEquals(asList(today, "￥20.00", "￥5.00"), row(days, 0));
		shadowOf(days).performItemClick(0);
		ListView shares = listIn(follow(screen).findViewById(R.id.profit_detail_tilv));
		idleUntilRows(shares, 1);
		// The day's detail lists only the merchant share.
		assertEquals(asList("东四便利店", "￥20.00"), row(shares, 0));
	}

	@Test
	public void profitDetailPagesPastTenSortsByAmountAndShowsSubPartners() {
		openHomeTab(2);
		// Opening the home tab logs in; the detail is then launched for a date the server state
		// holds twelve shares for.
		Activity screen = launch(ProfitDetailActivity.class, new Intent().putExtra("date", "2025-01-15"));
		TabIndicatorListView tabs = (TabIndicatorListView) screen.findViewById(R.id.profit_detail_tilv);
		ListView shares = listIn(tabs);
		// The first page holds 10 shares, largest first.
		idleUntilRows(shares, 10);
		assertEquals(asList("三里屯咖啡馆", "￥52.40"), row(shares, 0));
		loadMore(shares);
		idleUntilRows(shares, 12);
		assertEquals(asList("建国门餐厅", "￥8.80"), row(shares, 11));
		// Tab 0 is the current sort, so tapping it flips to smallest first, which brings the
		// former last row to the top.
		sortBy(tabs, 0, "建国门餐厅", "￥8.80");
		screen.findViewById(R.id.partnertab_iv).performClick();
		// The sub-partner tab lists its own two rows.
		idleUntilRows(shares, 2);
		assertEquals(asList("王芳", "￥6.40"), row(shares, 0));
	}

	@Test
	public void historyProfitsSortByTimeAndAmountAndLoadToTheEnd() {
		TabIndicatorListView tabs = openSortedList(R.id.fortune_profit_history_ll, "2024-12-05", "￥1,120.00");
		// Tab 1 is not the current sort, so the first tap sorts by amount, largest first; the
		// second tap flips it to smallest first.
		sortBy(tabs, 1, "2024-10-05", "￥1,690.90");
		sortBy(tabs, 1, "2024-09-05", "￥530.10");
		ListView list = listIn(tabs);
		loadMore(list);
		idleUntilRows(list, 12);
		// Smallest first, the largest amount ends the second page at position 11.
		assertEquals(asList("2024-10-05", "￥1,690.90"), row(list, 11));
		loadMore(list);
		// With all 12 rows loaded, another load finds nothing and the list returns to RESET.
		assertEquals(RefreshState.RESET, tabs.getState());
	}

	@Test
	public void historyTradesOfThePartnerSortByAmount() {
		TabIndicatorListView tabs = openSortedList(R.id.fortune_history_trade_ll, "2024-12-05", "71000.00");
		sortBy(tabs, 1, "2024-11-05", "105000.00");
	}

	@Test
	public void newMerchantsByMonthLoadAgainAFailedPageAndSayWhenThereAreNone() {
		PullToRefreshListView pull = (PullToRefreshListView) openFortuneRow(R.id.fortune_history_add_ll).findViewById(R.id.announce_list_lv);
		ListView list = listIn(pull);
		idleUntilRows(list, 10);
		assertEquals(asList("2024-12", "3"), row(list, 0));
		// With the server stopped, the next page fails and the list resets without adding rows.
		server.stop();
		loadMore(list);
		idleUntil(() -> pull.getState() == RefreshState.RESET);
		// A new server replaces the stopped one; the field is reassigned so that later calls reach
		// it.
		server = StandInServer.start();
		loadMore(list);
		idleUntilRows(list, 12);
		// The retried page arrives in full, filling rows 10 and 11.
		assertEquals(asList("2024-02", "5"), row(list, 10));
		server.state().array("netMerchants").asList().clear();
		// A refresh with no merchants left shows a toast instead of rows.
		pull.doPullRefreshing(false, 0);
		idleUntil(() -> "当前无入网商户".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void subPartnerListOpensTheDetailThatOffersACall() {
		// Seeds an account whose parent is the same id that registration records for a new
		// sub-partner in the test below.
		addRecord("accounts", "{loginName:'13700137001',userId:'100101',agentName:'赵敏',telephone:'13700137001',"
				+ "regTime:'2024-05-06 09:00:00',parent:'100001',profile:{cn_province:'北京市',cn_city:'北京市'}}");
		Activity screen = openFortuneRow(R.id.fortune_lower_partner_ll);
		ListView list = listIn(screen.findViewById(R.id.tilv));
		idleUntilRows(list, 1);
		// The row shows the name, the province and city on two lines, and the registration day.
		assertEquals(asList("赵敏", "北京市\n北京市", "2024-05-06"), row(list, 0));
		shadowOf(list).performItemClick(0);
		Activity info = follow(screen);
		// The detail's content becomes visible only after its data arrives.
		idleUntil(() -> info.findViewById(R.id.content_ll).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.mobile_tv).performClick();
		// Tapping the mobile number asks first; confirming starts a dial intent with a tel: URI.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
		Intent dial = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13700137001", dial.getDataString());
	}

	@Test
	public void registeringASubPartnerAddsItToTheList() {
		Activity home = openHomeTab(2);
		home.findViewById(R.id.fortune_add_lowleavel_ll).performClick();
		Activity screen = follow(home);
		((EditText) screen.findViewById(R.id.partner_name_et)).setText("赵敏");
		((EditText) screen.findViewById(R.id.partner_phone_et)).setText("13700137001");
		Button send = (Button) screen.findViewById(R.id.partner_sms_send_btn);
		send.performClick();
		// The button turns disabled once sending has begun, so the code has been requested before
		// smsCode reads it.
		idleUntil(() -> !send.isEnabled());
		((EditText) screen.findViewById(R.id.partner_smscode_et)).setText(server.smsCode("13700137001", "NL"));
		screen.findViewById(R.id.partner_register_btn).performClick();
		// Registration ends by finishing the screen.
		idleUntil(screen::isFinishing);
		assertEquals("注册下级业务员成功", ShadowToast.getTextOfLatestToast());
		JsonObject partner = server.state().account("13700137001");
		// The new account records the logged-in partner's id as its parent.
		assertEquals(asList("赵敏", "100001"), asList(partner.get("agentName").getAsString(), partner.get("parent").getAsString()));
		home.findViewById(R.id.fortune_lower_partner_ll).performClick();
		ListView list = listIn(follow(home).findViewById(R.id.tilv));
		idleUntilRows(list, 1);
		// No profile was given, so province and city both show 未知; only the first two texts are
		// compared, since the third depends on when the test runs.
		assertEquals(asList("赵敏", "未知\n未知"), row(list, 0).subList(0, 2));
	}

	@Test
	public void registeringNeedsAMobileNumberAndTheSentCode() {
		Activity screen = openFortuneRow(R.id.fortune_add_lowleavel_ll);
		((EditText) screen.findViewById(R.id.partner_name_et)).setText("赵敏");
		((EditText) screen.findViewById(R.id.partner_phone_et)).setText("1370013");
		screen.findViewById(R.id.partner_sms_send_btn).performClick();
		// A seven-digit number is refused before any code is sent.
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.partner_phone_et)).setText("13700137001");
		((EditText) screen.findViewById(R.id.partner_smscode_et)).setText("1234");
		screen.findViewById(R.id.partner_register_btn).performClick();
		// No code was sent, so the code given is refused: no account is created and the screen
		// stays open.
		idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(server.state().account("13700137001"));
		assertTrue(!screen.isFinishing());
	}
}
