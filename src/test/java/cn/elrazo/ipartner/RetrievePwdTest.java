/*
 * Covers password retrieval: a code of purpose "FP" is requested for a known user and phone,
 * submitting it makes the server replace the password with a random one, and afterwards only the
 * new password signs in. Further tests check that a wrong code shows the server's own message and
 * that an empty or non-JSON reply to the code request is shown as a server error.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import cn.elrazo.ipartner.ui.GestureSetActivity;
import cn.elrazo.ipartner.ui.LoginActivity;
import cn.elrazo.ipartner.ui.RetrievePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetrievePwdTest extends AppTestSupport {

	@Test
	public void resetPasswordIsTheOnlyOneLoginThenAccepts() {
		LoginActivity login = launch(LoginActivity.class, null);
		login.findViewById(R.id.login_forgot_pwd_tv).performClick();
		RetrievePwdActivity retrieve = (RetrievePwdActivity) follow(login);
		type(retrieve, R.id.retrieve_username_et, "partner01");
		type(retrieve, R.id.retrieve_phone_et, "13800138001");
		retrieve.findViewById(R.id.retrieve_smssvalid_send_btn).performClick();
		// The expected toast differs from the message findPassword.dow returns, so the wait is on
		// the app's own text.
		idleUntil(() -> "短信验证码发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));

		type(retrieve, R.id.retrieve_smssvalid_et, server.state().smsCode("13800138001", "FP"));
		retrieve.findViewById(R.id.retrieve_confirm_btn).performClick();
		// The reset result comes as a dialog; confirming it is what finishes the retrieval screen.
		Dialog done = awaitDialog(null);
		assertTrue(texts(done.getWindow().getDecorView()).contains("已经将您的登录密码重置，并通过短信发送到您的手机，请注意查收!"));
		confirm(done);
		assertTrue(retrieve.isFinishing());

		LoginActivity again = launch(LoginActivity.class, null);
		type(again, R.id.login_username_et, "partner01");
		// After the reset, abc12345 no longer matches the hash resetPassword.dow stored, and the
		// app shows login_valid_rl instead of moving on.
		type(again, R.id.login_password_et, "abc12345");
		again.findViewById(R.id.login_logon_btn).performClick();
		idleUntil(() -> again.findViewById(R.id.login_valid_rl).getVisibility() == View.VISIBLE);
		// password() reads the plain text the reset kept under "password", the only copy besides
		// the SMS.
		assertEquals(GestureSetActivity.class, login("partner01", server.state().password("partner01")).getClass());
	}

	@Test
	public void wrongCodeShowsTheServersMessage() {
		RetrievePwdActivity retrieve = launch(RetrievePwdActivity.class, null);
		type(retrieve, R.id.retrieve_username_et, "partner01");
		type(retrieve, R.id.retrieve_phone_et, "13800138001");
		retrieve.findViewById(R.id.retrieve_smssvalid_send_btn).performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		String code = server.state().smsCode("13800138001", "FP");
		// Any four digits other than the real code will do: 0000, or 1111 in the rare case the
		// code is 0000.
		type(retrieve, R.id.retrieve_smssvalid_et, "0000".equals(code) ? "1111" : "0000");
		retrieve.findViewById(R.id.retrieve_confirm_btn).performClick();
		// The toast carries the text of the server's 1006 reply unchanged.
		idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anEmptyOrNonJsonReplyToTheCodeRequestIsAServerFault() {
		RetrievePwdActivity retrieve = launch(RetrievePwdActivity.class, null);
		type(retrieve, R.id.retrieve_username_et, "partner01");
		type(retrieve, R.id.retrieve_phone_et, "13800138001");
		for (String body : new String[] { "", "<html>busy</html>" }) {
			// setRawReply makes findPassword.dow answer with this exact body instead of JSON.
			server.state().setRawReply("findPassword.dow", body);
			// The toast count is taken before the click so the wait ends on a new toast even when
			// its text equals the previous round's.
			int shown = ShadowToast.shownToastCount();
			retrieve.findViewById(R.id.retrieve_smssvalid_send_btn).performClick();
			idleUntil(() -> ShadowToast.shownToastCount() > shown);
			assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
		}
	}
}
