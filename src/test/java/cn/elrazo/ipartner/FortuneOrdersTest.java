/*
 * Drives the partner's order history through the UI and checks the results against the server
 * state. The tests cover listing and sorting orders, deleting an unpaid order, asking a refund for
 * an unsent one, and paying the newest order by card authentication or SMS. Each test starts with
 * openSortedList, which waits for a first page whose top row is NEWEST. From there openOrder walks
 * into an order's detail and payNewestOrder goes on to payment. Outcomes are read both on screen
 * and from the orders and boundCards arrays of server.state(), which the tests also seed, as
 * bindCard does.
 */
package cn.elrazo.ipartner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import cn.elrazo.ipartner.standin.State;
import cn.elrazo.ipartner.ui.fragment.fortune.PaySmsActivity;
import cn.elrazo.ipartner.widget.TabIndicatorListView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FortuneOrdersTest extends FortuneTestSupport {

	/**
	 * Texts of the top row of the first page, newest order first; both opening the list and the
	 * deletion check compare against it.
	 */
	private static final List<String> NEWEST = asList("订单编号：PO100011", "¥597.00", "下单时间：2024-11-11 10:00:00", "状态：待发货,待支付");

	private String orderField(String number, String key) {
		// Finds the order by its orderTermNum in the server's orders array and reads one field, so
		// assertions see what the app's requests changed rather than what the screen shows.
		return State.str(State.findIn(server.state().array("orders"), "orderTermNum", number), key);
	}

	/** Opens the order list, taps the order at the position (newest first) and waits for its detail. */
	private Activity openOrder(int position) {
		TabIndicatorListView tabs = openSortedList(R.id.fortune_history_order_ll, NEWEST.toArray(new String[0]));
		Activity list = (Activity) tabs.getContext();
		shadowOf(listIn(tabs)).performItemClick(position);
		Activity info = follow(list);
		// The detail fills in after its request returns; an order number appearing under tv_id
		// marks it loaded.
		idleUntil(() -> texts(info.findViewById(R.id.tv_id)).size() > 0);
		return info;
	}

	/** Opens the newest order (unpaid, by courier), taps 付款 and launches the payment screen the check leads to. */
	private Activity payNewestOrder() {
		Activity info = openOrder(0);
		info.findViewById(R.id.btn_pay).performClick();
		// The pay button leads on only after an answer comes back, so the test waits for a started
		// activity before following it: the SMS screen with a bound card, the card authentication
		// screen without one.
		idleUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
		return follow(info);
	}

	/** Adds the partner's bound card, as a bank-card authentication leaves it. */
	private void bindCard() {
		server.state().array("boundCards").add(JsonParser.parseString("{agentNum:'AG100001',bankNo:'6222020200112233446',"
				+ "name:'张伟',idcardNo:'110101198805061234',bankId:'102100099996',mobileNo:'13900139001'}"));
	}

	@Test
	public void ordersSortByTimeLoadToTheEndAndAnUnpaidOneCanBeDeleted() {
		TabIndicatorListView tabs = openSortedList(R.id.fortune_history_order_ll, NEWEST.toArray(new String[0]));
		ListView list = listIn(tabs);
		// Tab 0 is the current sort, so tapping it flips the order to oldest first.
		sortBy(tabs, 0, "订单编号：PO100001", "¥1200.00", "下单时间：2024-11-01 10:00:00", "状态：完成,已支付");
		loadMore(list);
		// A page of 10 plus the one further order makes 11 rows, which puts the newest, unpaid
		// order at position 10.
		idleUntilRows(list, 11);
		Dialog before = ShadowDialog.getLatestDialog();
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// Long-pressing the completed, paid order at position 0 opens no dialog, so the latest
		// dialog is still the one from before.
		assertSame(before, ShadowDialog.getLatestDialog());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 10, 10);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
		// Deletion shrinks the list to 10 rows, and the last row is no longer the newest order.
		idleUntil(() -> list.getAdapter().getCount() == 10 && !row(list, 9).equals(NEWEST));
		assertEquals("", orderField("PO100011", "orderTermNum"));
	}

	@Test
	public void anUnsentOrderShowsItsDetailAndAsksForARefund() {
		// Position 1 is the second newest order, which is paid but not yet sent.
		Activity info = openOrder(1);
		assertTrue(texts(info.findViewById(android.R.id.content)).containsAll(asList("PO100010", "待发货", "已支付", "在线支付", "快递",
				"北京市北京市朝阳区建国路88号\n张伟\n13800138001", "3台", "¥897.00", "已发货")));
		Button refund = (Button) info.findViewById(R.id.orderinfo_completed_btn);
		assertEquals("申请退款", refund.getText().toString());
		refund.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
		idleUntil(() -> texts(info.findViewById(android.R.id.content)).contains("已申请退款"));
		// After the refund request the button reads 完成 and the server marks the order with isback
		// y.
		assertEquals(asList("退款申请已提交", "完成", "y"), asList(ShadowToast.getTextOfLatestToast(), refund.getText().toString(), orderField("PO100010", "isback")));
	}

	@Test
	public void payingWithABoundCardGoesStraightToTheSmsPayment() {
		bindCard();
		Activity sms = payNewestOrder();
		assertEquals(PaySmsActivity.class, sms.getClass());
		assertTrue(texts(sms.findViewById(android.R.id.content)).contains("验证码已发送至手机号：13900139001"));
	}

	@Test
	public void theCardAuthenticationChecksBankCardAndMobile() {
		// No card is bound here, so paying leads to the card authentication screen.
		Activity auth = payNewestOrder();
		auth.findViewById(R.id.btn_next).performClick();
		assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
		pick(auth, R.id.tv_bankname, 1);
		((EditText) auth.findViewById(R.id.et_cardno)).setText("622202");
		auth.findViewById(R.id.btn_next).performClick();
		assertEquals("银行卡号格式错误", ShadowToast.getTextOfLatestToast());
		((EditText) auth.findViewById(R.id.et_cardno)).setText("6222020200112233446");
		((EditText) auth.findViewById(R.id.et_mobile)).setText("1390013");
		auth.findViewById(R.id.btn_next).performClick();
		assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
		// None of the rejected attempts stores a card.
		assertEquals(0, server.state().array("boundCards").size());
	}

	@Test
	public void theSmsPaymentRefusesAWrongCodeAndResendsAfterTheCountdown() {
		bindCard();
		Activity sms = payNewestOrder();
		awaitProgressGone(sms);
		String first = server.smsCode("13900139001", "PAY");
		((EditText) sms.findViewById(R.id.et_smscode)).setText(first.equals("0000") ? "1111" : "0000");
		sms.findViewById(R.id.btn_confirm).performClick();
		idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		Button resend = (Button) sms.findViewById(R.id.btn_smscode);
		assertTrue(!resend.isEnabled());
		// Advances the clock 61 seconds, past the resend countdown, after which the button reads
		// 发送 and can be tapped again.
		idleFor(61000);
		assertEquals("发送", resend.getText().toString());
		resend.performClick();
		idleUntil(() -> !resend.isEnabled());
		// A wrong code leaves the order unpaid.
		assertEquals("UNPAY", orderField("PO100011", "payStatus"));
	}
}
