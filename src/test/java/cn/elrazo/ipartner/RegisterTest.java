/*
 * Drives registration end to end under Robolectric: from the login screen to the register form,
 * requesting an SMS code, filling the form with the code the server kept, reaching the result
 * screen and finally logging in with the new name and password. A second test checks that each
 * local field rule blocks the confirm button with its own toast and starts no activity. Both rely
 * on the server and screen helpers of AppTestSupport.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import cn.elrazo.ipartner.ui.GestureSetActivity;
import cn.elrazo.ipartner.ui.LoginActivity;
import cn.elrazo.ipartner.ui.RegisterActivity;
import cn.elrazo.ipartner.ui.RegisterResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestSupport {

	@Test
	public void registeredPartnerCanLogIn() {
		LoginActivity login = launch(LoginActivity.class, null);
		login.findViewById(R.id.login_register_btn).performClick();
		RegisterActivity register = (RegisterActivity) follow(login);
		type(register, R.id.register_phone_et, "13912345678");
		Button send = (Button) register.findViewById(R.id.register_smssvalid_send_btn);
		send.performClick();
		// The code request finishes asynchronously, so the test waits for the success toast before
		// looking at the button.
		idleUntil(() -> "短信验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// After a second of idle time the send button is still disabled and shows a two-digit
		// count; the pattern [1-5][0-9] accepts 10 to 59 only, so a count that has not started
		// (60) or has already run out fails.
		idleFor(1000);
		assertFalse(send.isEnabled());
		assertTrue(send.getText().toString().matches("[1-5][0-9]"));

		type(register, R.id.register_username_et, "newpartner");
		type(register, R.id.register_password_et, "pass1234");
		// The code is read from the server's state for this phone and purpose "PR", the purpose
		// agentRegist.dow checks, so no SMS has to be received.
		type(register, R.id.register_smssvalid_et, server.state().smsCode("13912345678", "PR"));
		register.findViewById(R.id.register_confirm_btn).performClick();
		// Confirm answers asynchronously; following too early would find no started activity.
		idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
		Activity result = follow(register);
		assertEquals(RegisterResultActivity.class, result.getClass());
		assertTrue(register.isFinishing());
		result.findViewById(R.id.register_result_next_btn).performClick();
		assertTrue(result.isFinishing());

		// A login reaching GestureSetActivity proves the server stored the hash the app sent for
		// "pass1234".
		assertEquals(GestureSetActivity.class, login("newpartner", "pass1234").getClass());
	}

	@Test
	public void fieldChecksRefuseBadInput() {
		RegisterActivity register = launch(RegisterActivity.class, null);
		// The rules are met in order, so each step corrects the field that just failed before
		// breaking the next one; Chinese characters fail the letters-and-digits username rule.
		type(register, R.id.register_username_et, "新用户");
		register.findViewById(R.id.register_confirm_btn).performClick();
		assertEquals("用户名为英文和数字的组合", ShadowToast.getTextOfLatestToast());
		type(register, R.id.register_username_et, "newpartner");
		type(register, R.id.register_password_et, "onlyletters");
		register.findViewById(R.id.register_confirm_btn).performClick();
		assertEquals("请设置6-16位包含数字、字母的登录密码", ShadowToast.getTextOfLatestToast());
		type(register, R.id.register_password_et, "pass1234");
		// Ten digits beginning with 2 fail the mobile number check.
		type(register, R.id.register_phone_et, "2391234567");
		register.findViewById(R.id.register_confirm_btn).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(register, R.id.register_phone_et, "13912345678");
		// A two-digit code fails the four-digit length rule.
		type(register, R.id.register_smssvalid_et, "12");
		register.findViewById(R.id.register_confirm_btn).performClick();
		assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
		// None of the refused attempts started an activity.
		assertNull(shadowOf(register).peekNextStartedActivity());
	}
}
