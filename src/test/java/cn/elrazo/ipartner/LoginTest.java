/*
 * Exercises LoginActivity against the server. It covers a first login that fills GlobalParams and
 * leads to gesture setup, the update offer, the local field checks, the captcha that appears after
 * a wrong password, the frozen-account notice and the remembered user name. Each test changes the
 * server's state before launching so that the reply takes the intended branch.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.elrazo.ipartner.ui.GestureSetActivity;
import cn.elrazo.ipartner.ui.LoginActivity;
import cn.elrazo.ipartner.util.CaptchaGenerator;
import cn.elrazo.ipartner.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

	@Test
	public void firstLoginFillsTheSessionAndGoesToGestureSetup() {
		// login types the credentials and returns the activity started next.
		Activity next = login("partner01", "abc12345");
		assertEquals(GestureSetActivity.class, next.getClass());
		assertEquals("partner01", GlobalParams.loginName);
		assertEquals("100001", GlobalParams.userId);
		assertEquals("AG100001", GlobalParams.agentNum);
		assertEquals(AuditStatus.CHECKED, GlobalParams.qposStatus);
		// A completed login clears the first-run flag, so later launches skip the welcome pages.
		assertFalse(PrefsHelper.getBoolean(next, "isFirstIn", true));
	}

	@Test
	public void newerServedVersionOffersTheUpdate() {
		// Raises the version level the server reports, so the login screen shows an update dialog.
		server.state().setAppLevel(2, false);
		launch(LoginActivity.class, null);
		assertTrue(texts(awaitDialog(null).getWindow().getDecorView()).contains("检查到新版本，是否更新？"));
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAnyRequest() {
		LoginActivity login = launch(LoginActivity.class, null);
		// The name is checked first; the password message only appears once a name is entered.
		login.findViewById(R.id.login_logon_btn).performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_username_et, "partner01");
		login.findViewById(R.id.login_logon_btn).performClick();
		assertEquals("登录密码不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongPasswordShowsTheBannerAndTheCaptchaWhichIsCheckedLocally() {
		LoginActivity login = launch(LoginActivity.class, null);
		type(login, R.id.login_username_et, "partner01");
		type(login, R.id.login_password_et, "wrong999");
		login.findViewById(R.id.login_logon_btn).performClick();
		View captchaRow = login.findViewById(R.id.login_valid_rl);
		// The failed reply arrives asynchronously: the captcha row turns visible and the error
		// banner is animated.
		idleUntil(() -> captchaRow.getVisibility() == View.VISIBLE);
		assertNotNull(login.findViewById(R.id.login_logon_error_rl).getAnimation());

		type(login, R.id.login_password_et, "abc12345");
		// Any code other than the generated one is refused before navigation.
		type(login, R.id.login_valid_et, "????");
		login.findViewById(R.id.login_logon_btn).performClick();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// Nothing was started, so the wrong code stopped the login.
		assertNull(shadowOf(login).peekNextStartedActivity());

		// The current code is read from the generator's singleton, so the login goes through.
		type(login, R.id.login_valid_et, CaptchaGenerator.getInstance().getCode());
		login.findViewById(R.id.login_logon_btn).performClick();
		idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
	}

	@Test
	public void frozenAccountGetsTheNoticeInsteadOfHome() {
		// With the account frozen, the login ends on a dialog titled with the freeze notice and no
		// activity is started.
		server.state().setAccountStatus("partner01", "FROZEN");
		LoginActivity login = launch(LoginActivity.class, null);
		type(login, R.id.login_username_et, "partner01");
		type(login, R.id.login_password_et, "abc12345");
		login.findViewById(R.id.login_logon_btn).performClick();
		idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账户冻结提醒"));
		assertNull(shadowOf(login).peekNextStartedActivity());
	}

	@Test
	public void rememberedNameIsFilledInNextTime() {
		LoginActivity login = launch(LoginActivity.class, null);
		type(login, R.id.login_username_et, "partner01");
		type(login, R.id.login_password_et, "abc12345");
		((CheckBox) login.findViewById(R.id.login_remenber_username_cb)).setChecked(true);
		login.findViewById(R.id.login_logon_btn).performClick();
		idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

		// A fresh launch fills in the stored name and keeps the box checked.
		LoginActivity again = launch(LoginActivity.class, null);
		assertEquals("partner01", ((EditText) again.findViewById(R.id.login_username_et)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.login_remenber_username_cb)).isChecked());
	}
}
