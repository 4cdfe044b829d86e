/*
 * Drives the flow that opens a partner's signed business through identity, contact, bank and
 * picture steps, ending in a confirmation dialog. Each step advances when the title bar's next
 * control is tapped. The end-to-end tests then read the server's account JSON and GlobalParams to
 * see what the app submitted. The single-step tests launch one activity directly with a hand-built
 * AgentInfo and check each refusal toast in the order the form validates its fields.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.elrazo.ipartner.bean.AgentInfo;
import cn.elrazo.ipartner.bean.response.PQualifyPicsInfo;

import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.standin.State;
import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.fragment.contract.open.BankInfoActivity;
import cn.elrazo.ipartner.ui.fragment.contract.open.ContactInfoActivity;
import cn.elrazo.ipartner.ui.fragment.contract.open.IdentityInfoActivity;
import cn.elrazo.ipartner.ui.fragment.contract.open.UploadPicActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenBusinessTest extends ContractTestSupport {

	@Test
	public void partnerOpensHisBusinessAndWaitsForReview() {
		HomeActivity home = openContract("partner02");
		tapTile(home, 0);
		// Tapping tile 0 first shows a dialog; confirming it is what starts the identity step.
		confirm(awaitDialog(null));
		Activity identity = follow(home);
		type(identity, R.id.identity_name_et, "王芳");
		type(identity, R.id.identity_idcard_et, "11010519491231002X");
		titleNext(identity, R.id.titlewithtip_title);
		Activity contact = awaitNext(identity);
		type(contact, R.id.contact_email_et, "wang@example.com");
		// pick takes list positions, so the city and district depend on the province picked just
		// before: province 2 then city 1 later shows up on the server as 深圳市.
		pick(contact, R.id.contact_prov_ll, 2);
		pick(contact, R.id.contact_city_ll, 1);
		pick(contact, R.id.contact_contry_ll, 0);
		titleNext(contact, R.id.titlewithtip_title);
		Activity bank = follow(contact);
		pick(bank, R.id.bankinfo_bank_ll, 0);
		type(bank, R.id.bankinfo_account_et, "6222600260001072444");
		titleNext(bank, R.id.titlewithtip_title);
		Activity pictures = awaitNext(bank);
		upload(pictures, 0, false);
		// Row 0 is the identity-card front, as the toast names it; it is the only picture this
		// flow needs before submitting.
		assertEquals("身份证正面-上传成功", ShadowToast.getTextOfLatestToast());
		titleNext(pictures, R.id.titlewithtip_title);
		Dialog done = awaitDialog(null);
		assertTrue(texts(done.getWindow().getDecorView()).contains("提交成功"));
		confirm(done);
		// Only one activity is left on the ActivityStack after the final confirm, so the whole
		// step chain has been closed.
		assertEquals(1, ActivityStack.getInstance().getActivityCount());

		JsonObject account = server.state().account("partner02");
		// State.str reads a string field from the server's JSON, here the QPOS status that
		// submission sets to TOCHECK.
		assertEquals("TOCHECK", State.str(account.getAsJsonObject("business").getAsJsonObject("QPOS"), "busCheckSta"));
		assertEquals("深圳市", State.str(account.getAsJsonObject("profile"), "cn_city"));
		// The app's own GlobalParams.qposStatus must follow the server and read TOCHECK as well.
		assertEquals(AuditStatus.TOCHECK, GlobalParams.qposStatus);
	}

	@Test
	public void returnedApplicationIsFixedAndSentAgain() {
		HomeActivity home = openContract("partner01");
		JsonObject qpos = server.state().account("partner01").getAsJsonObject("business").getAsJsonObject("QPOS");
		// Putting QPOS in BACK with a remark reopens the flow as a returned application; the
		// contact step shows the remark as the failure reason.
		qpos.addProperty("busCheckSta", "BACK");
		qpos.addProperty("remark", "银行卡号有误");
		// The account number on file is one the bank step refuses, which forces it to be corrected
		// before the flow can continue.
		server.state().account("partner01").getAsJsonObject("profile").addProperty("openAccount", "6222020200112233445");
		tapTile(home, 0);
		confirm(awaitDialog(null));
		Activity identity = awaitNext(home);
		titleNext(identity, R.id.titlewithtip_title);
		Activity contact = awaitNext(identity);
		assertTrue(screen(contact).containsAll(Arrays.asList("失败原因：银行卡号有误", "北京市", "东城区")));
		titleNext(contact, R.id.titlewithtip_title);
		Activity bank = follow(contact);
		assertTrue(screen(bank).contains("中国工商银行"));
		titleNext(bank, R.id.titlewithtip_title);
		assertEquals("银行卡号错误", ShadowToast.getTextOfLatestToast());
		type(bank, R.id.bankinfo_account_et, "6222600260001072444");
		titleNext(bank, R.id.titlewithtip_title);
		Activity pictures = awaitNext(bank);
		upload(pictures, 0, false);
		titleNext(pictures, R.id.titlewithtip_title);
		confirm(awaitDialog(null));

		qpos = server.state().account("partner01").getAsJsonObject("business").getAsJsonObject("QPOS");
		assertEquals("TOCHECK", State.str(qpos, "busCheckSta"));
		// A resubmission leaves isFirst as the string false and stores the corrected account
		// number in the profile.
		assertEquals("false", State.str(qpos, "isFirst"));
		assertEquals("6222600260001072444", State.str(server.state().account("partner01").getAsJsonObject("profile"), "openAccount"));
	}

	@Test
	public void aPartnerWithDetailsOnFileOpensTheBusinessWithTheBankOnFile() {
		// With the business object removed, partner01 keeps only profile details, so each step
		// opens prefilled and the bank step already shows the bank on file.
		server.state().account("partner01").remove("business");
		HomeActivity home = openContract("partner01");
		tapTile(home, 0);
		confirm(awaitDialog(null));
		Activity identity = awaitNext(home);
		titleNext(identity, R.id.titlewithtip_title);
		Activity contact = awaitNext(identity);
		titleNext(contact, R.id.titlewithtip_title);
		Activity bank = follow(contact);
		assertTrue(screen(bank).contains("中国工商银行"));
		titleNext(bank, R.id.titlewithtip_title);
		assertEquals(UploadPicActivity.class, awaitNext(bank).getClass());
	}

	/**
	 * Builds the minimal AgentInfo that the contact, bank and picture steps are launched with when
	 * a test skips the earlier steps.
	 */
	static Intent newPartner() {
		AgentInfo agentInfo = new AgentInfo();
		agentInfo.setDateSource(AgentInfo.DataSource.NONE);
		agentInfo.setAgentName("王芳");
		return new Intent().putExtra("agentInfo", agentInfo);
	}

	@Test
	public void identityStepRefusesBadInput() {
		// Each assertRefused expects the message for the first field still invalid, so the
		// messages appear in the order the step checks its fields.
		Activity identity = launch(IdentityInfoActivity.class, null);
		assertRefused(identity, "请输入真实姓名");
		type(identity, R.id.identity_name_et, "王芳");
		assertRefused(identity, "请输入身份证号");
		// A ten-digit number is refused as malformed; the full eighteen-character number below
		// passes that check.
		type(identity, R.id.identity_idcard_et, "1101051949");
		assertRefused(identity, "身份证格式错误");
		type(identity, R.id.identity_idcard_et, "110101198805061234");
		type(identity, R.id.identity_invate_et, "1380013");
		assertRefused(identity, "邀请人手机号格式错误");
		// Once the invite field is cleared and every field is well formed, the refusal that
		// remains is the identity verification failure.
		type(identity, R.id.identity_invate_et, "");
		assertRefused(identity, "身份信息校验失败");
	}

	@Test
	public void identityStepOpensARecordWithFewerPartsOrNoNames() {
		// Industry and position are comma-separated codes; the two launches vary how many codes
		// there are and whether a comma trails, and the name must show in both cases.
		AgentInfo agentInfo = new AgentInfo();
		agentInfo.setDateSource(AgentInfo.DataSource.COMPLETED);
		agentInfo.setAgentName("张伟");
		agentInfo.setIndustry("01");
		agentInfo.setPosition("01,02,");
		Activity identity = launch(IdentityInfoActivity.class, new Intent().putExtra("agentInfo", agentInfo));
		assertTrue(screen(identity).contains("张伟"));
		agentInfo.setIndustry("01,02");
		agentInfo.setPosition("01,02,03");
		identity = launch(IdentityInfoActivity.class, new Intent().putExtra("agentInfo", agentInfo));
		assertTrue(screen(identity).contains("张伟"));
	}

	@Test
	public void contactAndBankStepsRefuseBadInput() {
		Activity contact = launch(ContactInfoActivity.class, newPartner());
		assertRefused(contact, "请填写电子邮箱");
		type(contact, R.id.contact_email_et, "wang@");
		assertRefused(contact, "电子邮箱格式错误");
		type(contact, R.id.contact_email_et, "wang@example.com");
		assertRefused(contact, "请选择省份");
		// Tapping the city row before a province is chosen gives a toast instead of a picker.
		contact.findViewById(R.id.contact_city_ll).performClick();
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());

		Activity bank = launch(BankInfoActivity.class, newPartner());
		assertRefused(bank, "请选择开户行");
		pick(bank, R.id.bankinfo_bank_ll, 1);
		assertRefused(bank, "请填写开户账号");
		type(bank, R.id.bankinfo_account_et, "6222600260001072445");
		// This account number differs from the one accepted elsewhere only in its last digit, and
		// it is refused.
		assertRefused(bank, "银行卡号错误");
	}

	@Test
	public void pictureFromTheCameraIsUploadedAndShown() {
		openContract("partner02");
		// Wraps the server's QPOSBUSAPP picture list under a param key, giving the JSON shape Gson
		// turns into the PQualifyPicsInfo the step expects.
		JsonObject pics = new JsonObject();
		pics.add("param", server.state().object("qualifyPics").get("QPOSBUSAPP"));
		Activity pictures = launch(UploadPicActivity.class, newPartner()
				.putExtra("picInfos", new Gson().fromJson(pics, PQualifyPicsInfo.class)));
		// Pressing next with nothing uploaded is refused by naming the first required picture.
		titleNext(pictures, R.id.titlewithtip_title);
		assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
		upload(pictures, 0, true);

		assertEquals("身份证正面-上传成功", ShadowToast.getTextOfLatestToast());
		// After the upload, the first list row shows its picture view and hides its tips text.
		View row = ((ListView) pictures.findViewById(R.id.attachlist_lv)).getChildAt(0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.pic_ll).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.tips_tv).getVisibility());
		JsonObject upload = server.state().array("uploads").get(0).getAsJsonObject();
		// The server recorded the upload with its file name, business type and a positive size, so
		// the file reached it with content.
		assertEquals("100002-P1.jpg", State.str(upload, "fileName"));
		assertEquals("QPOSBUSAPP", State.str(upload, "businessType"));
		assertTrue(State.amount(upload, "size") > 0);
	}
}
