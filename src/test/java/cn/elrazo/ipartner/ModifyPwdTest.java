/*
 * Drives ModifyPwdActivity from the More tab: a valid change, the local checks on the three
 * fields, and a server refusal of a wrong old password. Each case checks both what the screen says
 * and the password the server keeps.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import cn.elrazo.ipartner.standin.AccountEndpoints;
import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.LoginActivity;
import cn.elrazo.ipartner.ui.fragment.more.ModifyPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest extends AppTestSupport {

	private static void submit(Activity screen, String old, String now, String repeat) {
		((EditText) screen.findViewById(R.id.modifypwd_oldpwd_et)).setText(old);
		((EditText) screen.findViewById(R.id.modifypwd_newpwd_et)).setText(now);
		((EditText) screen.findViewById(R.id.modifypwd_repeatpwd_et)).setText(repeat);
		// Confirming runs the checks in a fixed order; only the first failure's toast is shown.
		screen.findViewById(R.id.modifypwd_confirm_btn).performClick();
	}

	@Test
	public void changedPasswordLeadsToLoginWithTheNewOne() {
		Activity screen = MoreTabTest.openFromMore(R.id.more_modify_pwd_ll);
		assertEquals(ModifyPwdActivity.class, screen.getClass());
		submit(screen, "abc12345", "new12345", "new12345");
		idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修改成功"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
		// Confirming the success dialog ends the session and returns to the login screen.
		assertNull(GlobalParams.loginName);
		assertEquals(LoginActivity.class, follow(screen).getClass());

		// The server stores the new password salted; the expected value is built with the same
		// salting helper.
		assertEquals(AccountEndpoints.salted("new12345"), server.state().account("partner01").get("passworde").getAsString());
		assertEquals(HomeActivity.class, login("partner01", "new12345").getClass());
	}

	@Test
	public void badInputAndWrongOldPasswordAreRefused() {
		Activity screen = MoreTabTest.openFromMore(R.id.more_modify_pwd_ll);
		// Each row breaks one rule, in the order the checks run: 8 letters lack a digit, ab123 has
		// 5 characters and the 17-character one exceeds 16.
		String[][] cases = {
				{ "", "new12345", "new12345", "请输入原登录密码" },
				{ "abc12345", "", "", "请输入新密码" },
				{ "abc12345", "abcdefgh", "abcdefgh", "请设置6-16位包含数字、字母的新登录密码" },
				{ "abc12345", "ab123", "ab123", "请设置6-16位包含数字、字母的新登录密码" },
				{ "abc12345", "abcd1234abcd12345", "abcd1234abcd12345", "请设置6-16位包含数字、字母的新登录密码" },
				{ "abc12345", "new12345", "", "请再次输入新密码" },
				{ "abc12345", "abc12345", "abc12345", "新密码不能与旧密码相同" },
				{ "abc12345", "new12345", "new54321", "确认密码与新密码不一致" } };
		for (String[] c : cases) {
			submit(screen, c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// This passes every local check, so the wrong old password is refused only in the server's
		// reply and the stored password stays the same.
		submit(screen, "xyz12345", "new12345", "new12345");
		idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("abc12345", server.state().password("partner01"));
	}
}
