/*
 * Tests the Manager tab of HomeActivity, where a pager holds a merchant list and a terminal list.
 * Both are pull-to-refresh lists paged ten rows at a time. The tests also cover the merchant
 * detail, terminal binding by typing or QR scan, and the merchant map. openManager stores the
 * activity in home, which every helper reads, so it must run first. The helpers then wait for each
 * list's state to return to RESET, which marks a request as answered. Binding tests check the
 * server's terminal records as well as the list that shows them.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.response.MercQPOSBean;
import cn.elrazo.ipartner.capture.MipcaActivityCapture;
import cn.elrazo.ipartner.standin.State;
import cn.elrazo.ipartner.ui.BindTerminalActivity;
import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.fragment.contract.qpos.QposTariffInfoActivity;
import cn.elrazo.ipartner.ui.fragment.manager.MercMapActivity;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshListView;
import cn.elrazo.ipartner.widget.pullrefreshview.RefreshState;

import com.amap.api.maps2d.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest extends AppTestSupport {

	/**
	 * Set by openManager; null until then.
	 */
	private HomeActivity home;

	@Test
	public void merchantListShowsNewestFirstAndLoadsTheRestAtTheEnd() {
		openManager();
		List<String> rows = rows(R.id.merchant_listview);
		// The first page holds 10 merchants, newest application first; each row reads name, type,
		// date and status.
		assertEquals(10, rows.size());
		assertEquals("鲜花小铺 QPOS 2024-03-12 17:30:00 审核通过", rows.get(0));
		assertEquals("阳光洗衣店 QPOS 2024-03-05 16:45:00 审核拒绝", rows.get(7));

		scrollToEnd(R.id.merchant_listview);
		rows = rows(R.id.merchant_listview);
		// Reaching the end loads the remaining 2, giving 12 rows.
		assertEquals(12, rows.size());
		assertEquals("老王面馆 QPOS 2024-03-02 11:00:00 审核退回", rows.get(10));
		assertEquals("鑫源便利店 QPOS 2024-03-01 10:20:00 审核通过", rows.get(11));
	}

	@Test
	public void searchKeepsItsKeywordOnLaterPagesAndTheClearIconShowsAllAgain() {
		JsonArray merchants = server.state().array("merchants");
		// Nine copies of the first merchant, each named with the keyword, so a search for it
		// matches more than one page.
		for (int i = 1; i <= 9; i++) {
			JsonObject merchant = merchants.get(0).getAsJsonObject().deepCopy();
			merchant.addProperty("mercName", "分店面馆" + i);
			merchant.addProperty("appleDate", "2024-02-0" + i + " 09:00:00");
			merchants.add(merchant);
		}
		openManager();
		enter("面馆");
		// Read before the reply: the header shows the refreshing label and the time of the last
		// update.
		List<String> header = texts(pull(R.id.merchant_listview));
		assertEquals("正在刷新...", header.get(0));
		// The header's time has the form yyyy-MM-dd HH:mm:ss.
		assertTrue(header.get(1), header.get(1).matches("最后更新：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		await(R.id.merchant_listview);
		scrollToEnd(R.id.merchant_listview);
		List<String> rows = rows(R.id.merchant_listview);
		// 11 matches over two pages, every one with the keyword, show the keyword was sent again
		// for page two.
		assertEquals(11, rows.size());
		for (String row : rows) {
			assertTrue(row, row.contains("面馆"));
		}

		enter("无此商户");
		await(R.id.merchant_listview);
		// A search with no match empties the list and says so in a toast.
		assertEquals("当前无签约商户信息", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(R.id.merchant_listview).size());

		// The clear icon empties the box and reloads the unfiltered first page of 10.
		home.findViewById(R.id.merchant_search_clear_iv).performClick();
		await(R.id.merchant_listview);
		assertEquals("", ((EditText) home.findViewById(R.id.merchant_search_et)).getText().toString());
		assertEquals(10, rows(R.id.merchant_listview).size());
	}

	@Test
	public void retappingTheMerchantTabTogglesTheOrderAndComingBackReloadsOnce() {
		openManager();
		// Tapping the merchant key while its page is shown reverses the order to oldest first; a
		// second tap restores newest first.
		home.findViewById(R.id.tv_merchant).performClick();
		await(R.id.merchant_listview);
		assertTrue(rows(R.id.merchant_listview).get(0).startsWith("鑫源便利店"));
		home.findViewById(R.id.tv_merchant).performClick();
		await(R.id.merchant_listview);
		assertTrue(rows(R.id.merchant_listview).get(0).startsWith("鲜花小铺"));

		home.findViewById(R.id.tv_term).performClick();
		// The terminal key moves the pager to page 1.
		assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
		home.findViewById(R.id.tv_merchant).performClick();
		await(R.id.merchant_listview);
		// Extra time lets any later reply arrive before the rows are counted; the list must still
		// hold one page of 10.
		idleFor(1000);
		assertEquals(0, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals(10, rows(R.id.merchant_listview).size());
	}

	@Test
	public void qposMerchantDetailShowsItsApplicationAndOffersBinding() {
		openManager();
		Activity info = openMerchant("鑫源");
		// details lists the shown values from name to status, then the button's text.
		assertEquals(Arrays.asList("鑫源便利店", "M20240301001", "2024-03-01 10:20:00", "BR001", "王强", "13911110001",
				"北京市北京市东城区东四北大街12号", "审核通过", "绑定终端"), details(info));
		// The bind button opens BindTerminalActivity carrying the merchant number.
		assertEquals("M20240301001", tapButton(info, BindTerminalActivity.class).getStringExtra("mercNum"));
	}

	@Test
	public void rejectedQposMerchantOffersChangeWhileRefusedAndPosMerchantsOfferNothing() {
		openManager();
		Activity back = openMerchant("老王");
		assertEquals(Arrays.asList("老王面馆", "M20240302002", "2024-03-02 11:00:00", "BR001", "王海", "13911110002",
				"北京市北京市朝阳区朝阳路88号", "审核退回", "立即修改"), details(back));
		// For a returned application the button reopens the QPOS form with the stored application,
		// the merchant bean and ifAgain set.
		Intent change = tapButton(back, QposTariffInfoActivity.class);
		assertEquals("老王面馆", ((ApplyMercQposInfo) change.getSerializableExtra("qposInfo")).getMercName());
		assertTrue(change.getSerializableExtra("mercQPOSBean") instanceof MercQPOSBean);
		assertTrue(change.getBooleanExtra("ifAgain", false));

		// This merchant gives no button text, so its list ends at the status.
		assertEquals(Arrays.asList("华联超市朝阳店", "M20240303003", "2024-03-03 09:15:00", "北京分公司", "刘洋",
				"13911110003", "北京市北京市朝阳区建国路5号", "审核通过"), details(openMerchant("华联")));

		// This one's detail yields nothing to show, only a toast.
		assertEquals(Arrays.asList(), details(openMerchant("阳光")));
		assertEquals("无详细信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void terminalTabShowsTheTotalAndLoadsMore() {
		openManager();
		home.findViewById(R.id.tv_term).performClick();
		// The count is styled text: its leading characters carry a foreground colour span.
		Spanned total = (Spanned) ((TextView) home.findViewById(R.id.tv_total_num)).getText();
		assertEquals("共查到  11 条记录", total.toString());
		assertEquals(home.getResources().getColor(R.color.gray_input_bg),
				total.getSpans(0, 3, ForegroundColorSpan.class)[0].getForegroundColor());
		List<String> rows = rows(R.id.term_listview);
		assertEquals(10, rows.size());
		assertEquals("终端号：T30010001 正常 设备型号：Qpos3.0 鑫源便利店 绑定时间：2024-03-10 已绑定", rows.get(0));
		// Unbound terminals show no merchant name, so their rows have one text fewer.
		assertEquals("终端号：T30010008 未激活 设备型号：Qpos3.0 绑定时间：2024-03-01 未绑定", rows.get(7));

		scrollToEnd(R.id.term_listview);
		rows = rows(R.id.term_listview);
		// 11 terminals in all: the end of the list loads the single remaining one.
		assertEquals(11, rows.size());
		assertTrue(rows.get(10).startsWith("终端号：D18010011"));
	}

	@Test
	public void terminalsFilterByMerchantNumberStatusAndModel() {
		openManager();
		home.findViewById(R.id.tv_term).performClick();
		// The merchant-number filter gives 2 terminals.
		searchTerminals("M20240301001");
		assertEquals("共查到  2 条记录", ((TextView) home.findViewById(R.id.tv_total_num)).getText().toString());
		assertTrue(rows(R.id.term_listview).get(1).startsWith("终端号：D18010007"));

		// Item 2 of the status picker is 注销; combined with the merchant number it matches nothing.
		pick(R.id.ll_term_statu, 2);
		assertEquals("注销", ((TextView) home.findViewById(R.id.et_term_statu)).getText().toString());
		assertEquals("当前无绑定设备信息", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(R.id.term_listview).size());

		// The status filter stays set, so clearing the number lists every terminal with that
		// status, 2 here; picking model item 3 narrows it to one.
		searchTerminals("");
		assertEquals(2, rows(R.id.term_listview).size());
		pick(R.id.ll_term_type, 3);
		assertEquals("Qpos3.2", ((TextView) home.findViewById(R.id.et_term_type)).getText().toString());
		assertEquals(Arrays.asList("终端号：T32010004 注销 设备型号：Qpos3.2 丰收粮油店 绑定时间：2024-03-16 已绑定"),
				rows(R.id.term_listview));
	}

	@Test
	public void aTypedTerminalIsBoundAndThenListedUnderTheMerchant() {
		Activity bind = openBind();
		// Switches the screen to typed input; confirming with an empty field is refused before any
		// request.
		bind.findViewById(R.id.bind_input_rb).performClick();
		bind.findViewById(R.id.bind_confirm_btn).performClick();
		assertEquals("请输入终端号", ShadowToast.getTextOfLatestToast());

		((EditText) bind.findViewById(R.id.bind_input_et)).setText("T30010008");
		bind.findViewById(R.id.bind_confirm_btn).performClick();
		idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("绑定成功"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
		// Confirming the success dialog finishes the binding screen.
		assertTrue(bind.isFinishing());
		// The server's terminal record now carries the merchant's number.
		JsonObject terminal = State.findIn(server.state().array("terminals"), "machineTerminalId", "T30010008");
		assertEquals("M20240301001", State.str(terminal, "mercNum"));

		home.findViewById(R.id.tv_term).performClick();
		searchTerminals("M20240301001");
		assertEquals("共查到  3 条记录", ((TextView) home.findViewById(R.id.tv_total_num)).getText().toString());
		// The new binding is third of 3; its time is whatever the server set, so any non-space
		// text is accepted.
		assertTrue(rows(R.id.term_listview).get(2).matches("终端号：T30010008 正常 设备型号：Qpos3.0 鑫源便利店 绑定时间：\\S+ 已绑定"));
	}

	@Test
	public void scannedTerminalIsBoundWhileUnknownOrBoundTerminalsAreRefused() throws Exception {
		Activity bind = openBind();
		// Without typed input selected, confirming before any scan is refused with its own
		// message.
		bind.findViewById(R.id.bind_confirm_btn).performClick();
		assertEquals("终端号为空", ShadowToast.getTextOfLatestToast());

		// A blank bitmap holds no code, so the scanner reports nothing recognised.
		scan(bind, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		assertEquals("未识别到二维码，请重新扫描", ShadowToast.getTextOfLatestToast());
		// An unknown terminal and one already bound are both refused in the server's reply.
		scan(bind, qr("T99999999"));
		confirmAndAwaitToast(bind, "终端不存在");
		scan(bind, qr("T30010001"));
		confirmAndAwaitToast(bind, "该终端已绑定商户");

		scan(bind, qr("T30010009"));
		// A decoded code is shown on the binding screen before it is confirmed.
		assertEquals("T30010009", ((TextView) bind.findViewById(R.id.bind_scan_tv)).getText().toString());
		bind.findViewById(R.id.bind_confirm_btn).performClick();
		idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("绑定成功"));
		JsonObject terminal = State.findIn(server.state().array("terminals"), "machineTerminalId", "T30010009");
		// Binding copies the merchant's name onto the terminal and marks it 正常.
		assertEquals("鑫源便利店", State.str(terminal, "merchantCnName"));
		assertEquals("正常", State.str(terminal, "status"));
	}

	@Test
	public void merchantMapOpensFromTheTitlesMapKey() {
		openManager();
		// The map key is found by position, as the title bar's third child.
		TextView mapKey = (TextView) ((ViewGroup) home.findViewById(R.id.manager_title)).getChildAt(2);
		assertEquals("地图", mapKey.getText().toString());
		mapKey.performClick();
		idle();
		Activity map = follow(home);
		assertTrue(map instanceof MercMapActivity);
		assertTrue(texts(map.getWindow().getDecorView()).contains("商户地图"));
		// A non-null map shows the map view was set up.
		assertTrue(((MapView) map.findViewById(R.id.map)).getMap() != null);
	}

	/** Opens the Manager tab and waits for the first pages of both lists. */
	private void openManager() {
		home = openHomeTab(3);
		// Both lists request their first page on opening; each returns to RESET only once its
		// reply is handled.
		idleUntil(() -> pull(R.id.merchant_listview).getState() == RefreshState.RESET
				&& pull(R.id.term_listview).getState() == RefreshState.RESET);
	}

	private PullToRefreshListView pull(int id) {
		return (PullToRefreshListView) home.findViewById(id);
	}

	/** Waits until the list's refresh or load-more has been answered. */
	private void await(int id) {
		idleUntil(() -> pull(id).getState() == RefreshState.RESET);
	}

	/** Types into the merchant search box and presses Enter (key down and up). */
	private void enter(String keyword) {
		EditText search = (EditText) home.findViewById(R.id.merchant_search_et);
		search.setText(keyword);
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	/** Scrolls to the last row, which loads the next page. */
	private void scrollToEnd(int id) {
		ListView list = pull(id).getRefreshableView();
		// Scrolling to the last row triggers the load of the next page; the second of idle time
		// lets the smooth scroll finish first.
		list.smoothScrollToPosition(list.getCount() - 1);
		idleFor(1000);
		await(id);
	}

	/** The texts of each row, joined by spaces, header rows left out. */
	private List<String> rows(int id) {
		ListView list = pull(id).getRefreshableView();
		List<String> rows = new ArrayList<String>();
		// Positions start after the header rows; getView with a null convert view builds a fresh
		// row, so rows off screen are read too.
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
			rows.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
		}
		return rows;
	}

	/** Searches the merchant list, opens the first row's detail and waits for its reply. */
	private Activity openMerchant(String keyword) {
		enter(keyword);
		await(R.id.merchant_listview);
		ListView list = pull(R.id.merchant_listview).getRefreshableView();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity info = follow(home);
		// Waits until the latest dialog is hidden, which here marks the detail reply as handled.
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return info;
	}

	/** The values the detail screen shows, from name to status, and its button; empty ones left out. */
	private static List<String> details(Activity info) {
		List<String> shown = new ArrayList<String>();
		for (int id : new int[] { R.id.tv_name, R.id.tv_id, R.id.tv_date, R.id.tv_company, R.id.tv_contactname,
				R.id.tv_contactmobile, R.id.tv_address, R.id.tv_statu, R.id.btn_ok }) {
			shown.addAll(texts(info.findViewById(id)));
		}
		return shown;
	}

	/** Taps the detail screen's button and returns what it starts, which must be the given screen. */
	private static Intent tapButton(Activity info, Class<? extends Activity> screen) {
		info.findViewById(R.id.btn_ok).performClick();
		// getNextStartedActivity also removes the intent, so each start is read once.
		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Opens the binding screen of the QPOS merchant 鑫源便利店 from its detail. */
	private Activity openBind() {
		openManager();
		Activity info = openMerchant("鑫源");
		// For a QPOS merchant that passed review, the button leads to binding.
		info.findViewById(R.id.btn_ok).performClick();
		return follow(info);
	}

	/** Taps 扫描 and hands the scanner the picture as the camera's result; its answer goes back to the binding screen. */
	private static void scan(Activity bind, Bitmap picture) {
		bind.findViewById(R.id.bind_scan_btn).performClick();
		// The scanner is started for a result; its intent is kept so the reply can be matched to
		// that request.
		Intent scanner = shadowOf(bind).getNextStartedActivityForResult().intent;
		// The scanner is driven as its own activity, built from that intent.
		Activity capture = launch(MipcaActivityCapture.class, scanner);
		Intent camera = shadowOf(capture).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The picture goes back as the data extra, the way a camera returns a thumbnail.
		shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		assertTrue(capture.isFinishing());
		// The scanner's result code and intent are handed to the binding screen as the answer to
		// its request.
		shadowOf(bind).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
	}

	private static Bitmap qr(String text) throws WriterException {
		// Builds a 200 by 200 module matrix; each set bit becomes a black pixel and each clear one
		// a white pixel.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return bitmap;
	}

	private static void confirmAndAwaitToast(Activity bind, String toast) {
		bind.findViewById(R.id.bind_confirm_btn).performClick();
		// Waits for the given toast, since the refusal comes with the server's reply.
		idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Types a merchant number into the terminal list's header and presses the search key. */
	private void searchTerminals(String number) {
		EditText field = (EditText) home.findViewById(R.id.et_merchant_id);
		field.setText(number);
		// The search key fires the query through the editor action, not a key event.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(R.id.term_listview);
	}

	/** Opens a terminal filter picker and picks an item. */
	private void pick(int filter, int item) {
		home.findViewById(filter).performClick();
		// Item indexes count from 0 in the picker's list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		await(R.id.term_listview);
	}
}
