/*
 * Tests the feedback form opened from the More tab. A valid form is sent and kept on the server
 * with the type, the contact kind and each field. Invalid input is refused with a toast, one check
 * at a time, and nothing is stored. The fill helper taps submit without idling, so the local
 * checks' toasts can be read at once.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTestSupport {


	/**
	 * Fills every field and picks the contact kind by its radio button before submitting; the type
	 * is picked apart, since the picker is a dialog.
	 */
	private static void fill(Activity screen, String title, String content, int contact, String phoneOrEmail) {
		((EditText) screen.findViewById(R.id.feedback_content_title)).setText(title);
		((EditText) screen.findViewById(R.id.feedback_content_et)).setText(content);
		screen.findViewById(contact).performClick();
		((EditText) screen.findViewById(R.id.feedback_phone_et)).setText(phoneOrEmail);
		screen.findViewById(R.id.feedback_submit).performClick();
	}

	@Test
	public void feedbackIsSubmittedAndKept() {
		Activity screen = MoreTabTest.openFromMore(R.id.more_suggestion_ll);
		// Item 1 of the type picker shows as the second type and is stored as code 02.
		pick(screen, R.id.feedback_type_ll, 1);
		assertEquals("问题反馈", ((TextView) screen.findViewById(R.id.feedback_type_tv)).getText().toString());
		fill(screen, "首页加载较慢", "登录后首页加载较慢，希望优化。", R.id.feedback_rb3, "partner01@example.com");
		// The counter shows the content's length out of 200; the content has 15 characters,
		// punctuation included.
		assertEquals("15/200", ((TextView) screen.findViewById(R.id.tv_suggestion)).getText().toString());
		idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("意见反馈成功！"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
		assertTrue(screen.isFinishing());

		JsonObject kept = server.state().array("feedbacks").get(0).getAsJsonObject();
		// The contact button chosen is stored as the contact kind, here Email, together with the
		// address typed in.
		assertEquals("partner01|02|首页加载较慢|登录后首页加载较慢，希望优化。|Email|partner01@example.com",
				String.join("|", kept.get("loginName").getAsString(), kept.get("suggestType").getAsString(),
						kept.get("title").getAsString(), kept.get("suggestContent").getAsString(),
						kept.get("isBack").getAsString(), kept.get("teleEmail").getAsString()));
	}

	@Test
	public void shortTitleOrContentMissingTypeAndBadContactAreRefused() {
		Activity screen = MoreTabTest.openFromMore(R.id.more_suggestion_ll);
		// A three-character title fails first; the six-character title below passes, so the checks
		// go in order: title, type, content, contact.
		fill(screen, "太短了", "内容足够长的一条反馈意见", R.id.feedback_rb1, "");
		assertEquals("标题不低于5个字", ShadowToast.getTextOfLatestToast());
		fill(screen, "标题有五个字", "内容足够长的一条反馈意见", R.id.feedback_rb1, "");
		assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
		pick(screen, R.id.feedback_type_ll, 0);
		fill(screen, "标题有五个字", "", R.id.feedback_rb1, "");
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		// Nine characters are refused; the content needs at least 10.
		fill(screen, "标题有五个字", "只有九个字的内容啊", R.id.feedback_rb1, "");
		assertEquals("反馈内容不低于10个字", ShadowToast.getTextOfLatestToast());
		// Only a seven-digit number is given, so the phone check refuses it.
		fill(screen, "标题有五个字", "内容足够长的一条反馈意见", R.id.feedback_rb2, "1380013");
		assertEquals("手机号码不能为空或者格式错误", ShadowToast.getTextOfLatestToast());
		fill(screen, "标题有五个字", "内容足够长的一条反馈意见", R.id.feedback_rb3, "partner01");
		assertEquals("邮箱不能为空或者格式错误", ShadowToast.getTextOfLatestToast());
		// No refused form reached the server.
		assertEquals(0, server.state().array("feedbacks").size());
	}
}
