/*
 * Tests the screen that changes the bank card on record, opened from the user detail screen. The
 * form starts filled in from the server profile, and the bank is chosen from a picker. An SMS code
 * is sent with a countdown, and the card is confirmed against the code held by the server. The
 * tests read the server's live state to check that the stored card changes on success and stays
 * the same on every refusal.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrazo.ipartner.ui.fragment.more.AlterBankInfoActivity;
import cn.elrazo.ipartner.ui.fragment.more.UserDetailActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends AppTestSupport {

	private static final String PHONE = "13800138001";

	/** From "我的信息", taps "修改" and opens the bank-change screen with the card on record. */
	private static AlterBankInfoActivity openAlterBank() {
		// The user detail screen asks the server, so the next started activity is waited for
		// rather than read at once.
		final UserDetailActivity detail = MoreTabTest.openMyInformation();
		detail.findViewById(R.id.btn_alter).performClick();
		idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		return (AlterBankInfoActivity) follow(detail);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Overloads the inherited confirm(Dialog) with a different parameter list. It does not idle,
	 * so the toasts of local checks can be read right after the tap.
	 */
	private static void confirm(Activity activity, String card, String code) {
		((EditText) activity.findViewById(R.id.et_cardno)).setText(card);
		((EditText) activity.findViewById(R.id.et_smscode)).setText(code);
		activity.findViewById(R.id.btn_confirm_alter).performClick();
	}

	private JsonObject profile() {
		// Read live from the server state each time, so it shows what the app has stored.
		return server.state().account("partner01").getAsJsonObject("profile");
	}

	@Test
	public void newCardIsConfirmedBySmsAndShowsNextTime() {
		final AlterBankInfoActivity alter = openAlterBank();
		assertEquals("张伟", text(alter, R.id.et_username));
		// The stored card is shown in groups of four digits.
		assertEquals("6222 0202 0011 2233 446", text(alter, R.id.et_cardno));
		assertEquals("中国工商银行", text(alter, R.id.tv_company_type));
		assertEquals(PHONE, text(alter, R.id.et_phone));

		alter.findViewById(R.id.ll_openbank).performClick();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Item 2 of the bank picker is expected to show in the field right after the click.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("建设银行", text(alter, R.id.tv_company_type));

		alter.findViewById(R.id.btn_send).performClick();
		idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// Just after sending, the button shows a countdown number; the pattern accepts 0 to 69.
		assertTrue(text(alter, R.id.btn_send).matches("[1-6]?[0-9]"));
		assertFalse(alter.findViewById(R.id.btn_send).isEnabled());
		// Running the clock a full minute ends the countdown, which gives the button its label
		// back and, as the test expects, lets it be used again.
		idleFor(60000);
		assertEquals("发送", text(alter, R.id.btn_send));

		// The code the server actually issued for this phone and purpose is used, so the check
		// passes.
		confirm(alter, "6217000011112222333", server.smsCode(PHONE, "BC"));
		idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修改成功！"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
		assertTrue(alter.isFinishing());
		assertEquals("6217000011112222333", profile().get("openAccount").getAsString());

		final UserDetailActivity again = launch(UserDetailActivity.class, null);
		idleUntil(() -> text(again, R.id.tv_bank).length() > 0);
		// The detail screen shows the bank name and the last four digits, 2333 of
		// 6217000011112222333.
		assertEquals("中国建设银行 尾号2333", text(again, R.id.tv_bank));
	}

	@Test
	public void badCardNumberEmptyFieldsAndWrongCodeAreRefused() {
		AlterBankInfoActivity alter = openAlterBank();
		confirm(alter, "", "1234");
		assertEquals("请输入开户账户", ShadowToast.getTextOfLatestToast());
		// Card numbers of 15 and 20 digits are refused, while the 19-digit one used below passes
		// this check.
		confirm(alter, "622202020011223", "1234");
		assertEquals("请输入正确的开户账号", ShadowToast.getTextOfLatestToast());
		confirm(alter, "62220202001122334455", "1234");
		assertEquals("请输入正确的开户账号", ShadowToast.getTextOfLatestToast());
		confirm(alter, "6217000011112222333", "");
		assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

		// A new code is issued first; the wrong code is then chosen to differ from it, so the test
		// does not depend on which code was issued.
		server.state().newSmsCode(PHONE, "BC");
		String wrong = "0000".equals(server.smsCode(PHONE, "BC")) ? "1111" : "0000";
		confirm(alter, "6217000011112222333", wrong);
		idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The stored card is still the old one, so the refused confirmations changed nothing on
		// the server.
		assertEquals("6222020200112233446", profile().get("openAccount").getAsString());
	}
}
