/*
 * Exercises terminal purchasing from the Fortune tab end to end. It covers picking terminals from
 * the catalogue, the running totals and quantity limits, and the confirmation screen. It also
 * covers placing a pickup or courier order, editing the delivery address, and paying by card
 * authentication and SMS. openPurchase waits for the catalogue, openConfirmation builds a fixed
 * basket on it, and placeOrder finishes the order with a delivery choice; each step follows the
 * activity the previous screen started. Results are read from the screens and from server.state(),
 * where lastOrder takes the order most recently added.
 */
package cn.elrazo.ipartner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrazo.ipartner.bean.response.ConfirmOrderResponseBean;
import cn.elrazo.ipartner.bean.response.DistributionInfoBean;
import cn.elrazo.ipartner.bean.response.TerminalListBean;
import cn.elrazo.ipartner.ui.fragment.fortune.AlterDispatchingTypeActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.BankAuthActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.ConfirmOrderActivity;
import cn.elrazo.ipartner.ui.fragment.fortune.OrderInfoActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FortunePurchaseTest extends FortuneTestSupport {

	/** The running total under the terminals: "N台" and "￥x". */
	private static List<String> totals(Activity screen) {
		// Reads the count and price TextViews under the list; for one ME31 plus two QPOS mini this
		// gives 3台 and ￥1598.00.
		return asList(((TextView) screen.findViewById(R.id.num_tv)).getText().toString(),
				((TextView) screen.findViewById(R.id.money_tv)).getText().toString());
	}

	private static ListView list(Activity screen) {
		// Each screen here holds a single list, so the first ListView under the content view is
		// the catalogue or the confirmation list.
		return listIn(screen.findViewById(android.R.id.content));
	}

	private static void tap(ListView list, int position, int id) {
		// Scrolls the row into view first, since only rows that are laid out have child views to
		// click.
		rowView(list, position).findViewById(id).performClick();
	}

	/** Opens the purchase from the Fortune tab and waits for the catalogue (with its two group titles). */
	private static Activity openPurchase(int rows) {
		Activity screen = openFortuneRow(R.id.fortune_purchase_ll);
		idleUntilRows(list(screen), rows);
		return screen;
	}

	/** Buys one ME31 (ticked) and two QPOS mini (+ twice), 3台 / ￥1598.00, and opens the confirmation. */
	private static Activity openConfirmation() {
		// Six rows: rows 0 and 3 are group titles, rows 1 and 2 are the first group's terminals,
		// and rows 4 and 5 are the QPOS group's; the taps below therefore tick row 1 and add twice
		// on row 4.
		Activity purchase = openPurchase(6);
		tap(list(purchase), 1, R.id.tercheck_cb);
		tap(list(purchase), 4, R.id.purchasenum_modify_add_btn);
		tap(list(purchase), 4, R.id.purchasenum_modify_add_btn);
		purchase.findViewById(R.id.confirm_btn).performClick();
		Activity confirm = follow(purchase);
		// The confirmation list gets its adapter asynchronously; waiting for it ensures that row
		// 0, with the delivery choices, exists.
		idleUntil(() -> list(confirm).getAdapter() != null);
		return confirm;
	}

	/** Picks pickup (ll_ziti) or courier (ll_kuaidi), places the order and opens the screen it leads to. */
	private static Activity placeOrder(Activity confirm, int choice) {
		// Row 0 of the confirmation list holds both delivery choices; choice is the view id of the
		// one to tap.
		rowView(list(confirm), 0).findViewById(choice).performClick();
		confirm.findViewById(R.id.confirm_btn).performClick();
		// The next screen is started only once placing the order has been answered, so the test
		// waits for it before following.
		idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		return follow(confirm);
	}

	private JsonObject lastOrder() {
		JsonArray orders = server.state().array("orders");
		// Takes the last element of orders as the order just placed; with no orders, get(-1)
		// throws.
		return orders.get(orders.size() - 1).getAsJsonObject();
	}

	@Test
	public void choosingTerminalsTotalsThemAndGoesOnToConfirm() {
		Activity screen = openPurchase(6);
		ListView list = list(screen);
		assertEquals(asList("POS机具"), row(list, 0));
		ImageView picture = (ImageView) rowView(list, 1).findViewById(R.id.terimg_iv);
		// The picture loads asynchronously and counts as loaded once its drawable is a bitmap.
		idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
		assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		tap(list, 1, R.id.tercheck_cb);
		// Ticking ME31 counts one terminal at ￥1200.00.
		assertEquals(asList("1台", "￥1200.00"), totals(screen));
		tap(list, 4, R.id.purchasenum_modify_add_btn);
		tap(list, 4, R.id.purchasenum_modify_add_btn);
		((EditText) rowView(list, 5).findViewById(R.id.purchasenum_modify_num_et)).setText("5");
		// The two QPOS mini add 2台 and ￥398.00 (￥199 each), and five of the row-5 terminal add 5台
		// and ￥1495.00 (￥299 each), giving 8台 and ￥3093.00.
		assertEquals(asList("8台", "￥3093.00"), totals(screen));
		((EditText) rowView(list, 5).findViewById(R.id.purchasenum_modify_num_et)).setText("");
		// An empty quantity counts as zero, so the totals fall back to 3台 and ￥1598.00.
		assertEquals(asList("3台", "￥1598.00"), totals(screen));
		screen.findViewById(R.id.confirm_btn).performClick();
		// getNextStartedActivity takes the intent off Robolectric's queue, so it is checked here
		// rather than followed.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
		// Only the two terminal types with a non-zero quantity are passed on.
		assertEquals(2, ((TerminalListBean) next.getSerializableExtra("terminal")).getListTermType().size());
		// The price extra is the total as a number turned into text, which gives 1598.0 rather
		// than 1598.00.
		assertEquals(asList("1598.0", 3), asList(next.getStringExtra("price"), next.getIntExtra("num", 0)));
	}

	@Test
	public void quantitiesStayWithinZeroToNinetyNineAndAnEmptyGroupShowsNoTitle() {
		// Removes every QPOS terminal from the catalogue before the screen opens, which leaves
		// that group empty.
		server.state().array("terminalCatalogue").asList().removeIf(t -> t.getAsJsonObject().get("busType").getAsString().equals("QPOS"));
		Activity screen = openPurchase(4);
		ListView list = list(screen);
		// Four rows: the first group's title and its two terminals, then the empty group's row,
		// which draws no text.
		assertEquals(asList(), row(list, 3));
		screen.findViewById(R.id.confirm_btn).performClick();
		// With nothing chosen, the confirm button only shows a toast.
		assertEquals("请选择要采购的机具", ShadowToast.getTextOfLatestToast());
		tap(list, 1, R.id.purchasenum_modify_subtract_btn);
		// Subtracting from 0 is refused with a toast, and the quantity stays at 0.
		assertEquals("购买数量应大于等于0", ShadowToast.getTextOfLatestToast());
		((EditText) rowView(list, 1).findViewById(R.id.purchasenum_modify_num_et)).setText("99");
		tap(list, 1, R.id.purchasenum_modify_add_btn);
		// 99 is the ceiling, so the add tap leaves the quantity there: 99 × ￥1200.00 = ￥118800.00.
		assertEquals(asList("99台", "￥118800.00"), totals(screen));
	}

	@Test
	public void aPickupOrderShowsAsPlaced() {
		Activity info = placeOrder(openConfirmation(), R.id.ll_ziti);
		// Pickup leads straight to the order detail, which shows the order placed and to be paid
		// face to face.
		assertTrue(texts(info.findViewById(android.R.id.content)).containsAll(asList("下单成功", "已下单", "当面支付", "上门自提", "3台", "¥1598.00")));
		assertFalse(texts(info.findViewById(R.id.orderinfo_title)).contains("‹ "));
		JsonObject order = lastOrder();
		// Pickup is stored as sendType ONE with status UNPAYED and the full basket total.
		assertEquals(asList("ONE", "UNPAYED", "1598.00", "东四北大街1号"), asList(order.get("sendType").getAsString(),
				order.get("status").getAsString(), order.get("sumAmt").getAsString(), order.get("sendAddress").getAsString()));
	}

	@Test
	public void aCourierOrderAuthenticatesTheCardThenIsPaidBySms() {
		// Choosing courier leads to card authentication, since no card is bound yet.
		Activity auth = placeOrder(openConfirmation(), R.id.ll_kuaidi);
		assertEquals(BankAuthActivity.class, auth.getClass());
		// Picks the first bank; its bankId is what the bound card stores, as checked at the end.
		pick(auth, R.id.tv_bankname, 0);
		((EditText) auth.findViewById(R.id.et_cardno)).setText("6222020200112233446");
		((EditText) auth.findViewById(R.id.et_mobile)).setText("13900139001");
		auth.findViewById(R.id.btn_next).performClick();
		idleUntil(() -> shadowOf(auth).peekNextStartedActivity() != null);
		Activity sms = follow(auth);
		// Waits for the SMS screen's progress to clear, so that the payment code has been
		// requested before smsCode reads it from the server.
		awaitProgressGone(sms);
		((EditText) sms.findViewById(R.id.et_smscode)).setText(server.smsCode("13900139001", "PAY"));
		sms.findViewById(R.id.btn_confirm).performClick();
		// Success shows in a dialog; confirming it opens the order detail, which then shows the
		// order paid.
		idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付成功"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
		Activity info = follow(sms);
		idleUntil(() -> texts(info.findViewById(android.R.id.content)).contains("已支付"));
		assertEquals("PAYED", lastOrder().get("payStatus").getAsString());
		// Authentication stores the card with the bankId of the bank picked.
		assertEquals("102100099996", server.state().array("boundCards").get(0).getAsJsonObject().get("bankId").getAsString());
	}

	@Test
	public void aPlacedCourierOrderShownAsPlacedIsPaidWithItsPayButton() {
		// Opening the home tab logs in first; the order detail is then launched directly with the
		// extras a placed courier order carries.
		openHomeTab(2);
		Bundle data = new Bundle();
		data.putString("payType", "kuaidi");
		data.putString("price", "597.00");
		data.putSerializable("orderResponse", new Gson().fromJson("{orderTermNum:'PO100011'}", ConfirmOrderResponseBean.class));
		data.putSerializable("terminalList", new Gson().fromJson("{listTermType:[]}", TerminalListBean.class));
		Activity info = launch(OrderInfoActivity.class, new Intent().putExtra("data", data));
		info.findViewById(R.id.btn_pay).performClick();
		Activity auth = awaitNext(info);
		assertEquals(BankAuthActivity.class, auth.getClass());
		// The order number and the price reach the authentication screen as the ordTermNo and
		// price extras.
		assertEquals(asList("PO100011", "597.00"), asList(auth.getIntent().getStringExtra("ordTermNo"), auth.getIntent().getStringExtra("price")));
	}

	@Test
	public void anEditedDeliveryAddressIsWhereTheCourierOrderGoes() {
		Activity confirm = openConfirmation();
		rowView(list(confirm), 0).findViewById(R.id.iv_edit).performClick();
		Activity edit = follow(confirm);
		((EditText) edit.findViewById(R.id.linktel_et)).setText("12345");
		edit.findViewById(R.id.next_btn).performClick();
		// A phone number of five digits is refused with a toast and the screen stays open.
		assertEquals("联系电话格式错误", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.linktel_et)).setText("020-87654321");
		pick(edit, R.id.prov_ll, 2);
		pick(edit, R.id.city_ll, 0);
		pick(edit, R.id.city_ll, 1);
		pick(edit, R.id.country_ll, 0);
		// Picking the same province again at the end keeps the city and district already chosen,
		// as the address text checked below shows.
		pick(edit, R.id.prov_ll, 2);
		((EditText) edit.findViewById(R.id.address_et)).setText("科技园1号");
		edit.findViewById(R.id.next_btn).performClick();
		// Robolectric does not deliver activity results, so the edit screen's result is handed to
		// the confirmation screen by hand.
		shadowOf(confirm).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertTrue(texts(rowView(list(confirm), 0)).contains("收货地址：广东省深圳市南山区科技园1号"));
		placeOrder(confirm, R.id.ll_kuaidi);
		JsonObject order = lastOrder();
		// The courier order carries the edited region and phone; reseiveTel is the field name as
		// the server state stores it.
		assertEquals(asList("广东省", "深圳市", "南山区", "020-87654321"), asList(order.get("province").getAsString(),
				order.get("city").getAsString(), order.get("district").getAsString(), order.get("reseiveTel").getAsString()));
	}

	@Test
	public void theDispatchTypeScreenOpensAndReturnsTheChosenType() {
		JsonObject json = new JsonObject();
		// Entries 0 and 1 of deliveryAddresses become the express and branch parts of the bean the
		// screen expects under distribution.
		json.add("expressDistributionInfo", server.state().array("deliveryAddresses").get(0));
		json.add("branchDistributionInfo", server.state().array("deliveryAddresses").get(1));
		Intent intent = new Intent().putExtra("distribution", new Gson().fromJson(json, DistributionInfoBean.class));
		Activity screen = launch(AlterDispatchingTypeActivity.class, intent);
		assertTrue(texts(screen.findViewById(android.R.id.content)).containsAll(asList("北京市北京市东城区东四北大街1号", "北京市北京市朝阳区建国路88号")));
		screen.findViewById(R.id.ll_ziti).performClick();
		// Choosing pickup sets result code 1 with type ziti.
		assertEquals(1, shadowOf(screen).getResultCode());
		assertEquals("ziti", shadowOf(screen).getResultIntent().getStringExtra("type"));
	}
}
