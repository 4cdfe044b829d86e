/*
 * Covers the QPOS merchant application through tariff, merchant-basics, contact, bank-account and
 * attachment steps. It ends in SignApplyResultActivity, which syncs pictures and links to terminal
 * binding. RETURNED is a returned application in the server's form. merchant() puts it on the
 * server as merchant 77 with a chosen status, so that duplicate checks, resubmission and picture
 * sync can find it. Step tests launch single activities either with an ApplyMercQposInfo passed as
 * qposInfo, or with a draft stored in PrefsHelper and named by qposInfoIndex.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.MerchantInfo;
import cn.elrazo.ipartner.bean.response.MercQPOSBean;

import cn.elrazo.ipartner.standin.State;
import cn.elrazo.ipartner.ui.BindTerminalActivity;
import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.fragment.contract.common.SignApplyResultActivity;
import cn.elrazo.ipartner.ui.fragment.contract.common.SignBankAccountActivity;
import cn.elrazo.ipartner.ui.fragment.contract.qpos.QposBasicInfoActivity;
import cn.elrazo.ipartner.ui.fragment.contract.qpos.QposContactInfoActivity;
import cn.elrazo.ipartner.ui.fragment.contract.qpos.QposTariffInfoActivity;
import cn.elrazo.ipartner.ui.fragment.manager.MerchantInfoActivity;
import cn.elrazo.ipartner.util.PrefsHelper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QposApplicationTest extends ContractTestSupport {

	@Test
	public void newApplicationBecomesAMerchantUnderReview() {
		HomeActivity home = openContract("partner01");
		// For partner01 as set up, tile 0 leads straight to the tariff step with no confirmation
		// dialog.
		tapTile(home, 0);
		Activity tariff = awaitNext(home);
		fillTariff(tariff);
		titleNext(tariff, R.id.titlewithtip_title);
		Activity basic = follow(tariff);
		type(basic, R.id.mercname_et, "小王快餐");
		type(basic, R.id.receiptname_et, "小王快餐");
		pick(basic, R.id.prov_ll, 0);
		pick(basic, R.id.city_ll, 0);
		pick(basic, R.id.country_ll, 1);
		type(basic, R.id.address_et, "建国路88号");
		titleNext(basic, R.id.titlewithtip_title);
		Activity contact = follow(basic);
		type(contact, R.id.linktel_et, "13900000001");
		type(contact, R.id.email_et, "xw@example.com");
		type(contact, R.id.et_person_name, "王小");
		type(contact, R.id.et_idcard_no, "11010519491231002X");
		type(contact, R.id.et_detaddress, "建国路88号");
		titleNext(contact, R.id.titlewithtip_title);
		Activity bank = awaitNext(contact);
		pick(bank, R.id.sign_bankacc_headbank_ll, 1);
		pick(bank, R.id.prov_ll, 0);
		pick(bank, R.id.city_ll, 0);
		pick(bank, R.id.country_ll, 0);
		type(bank, R.id.sign_bankacc_name_et, "王小");
		type(bank, R.id.sign_bankacc_id_et, "6222600260001072444");
		titleNext(bank, R.id.titlewithtip_title);
		Activity attachments = awaitNext(bank);
		upload(attachments, 0, false);
		titleNext(attachments, R.id.titlewithtip_title);
		Activity result = awaitNext(attachments);

		assertEquals(SignApplyResultActivity.class, result.getClass());
		// The summary shows the rate as a percentage with its cap, 0.78% capped at 26, taken from
		// the choices fillTariff made.
		assertTrue(screen(result).containsAll(Arrays.asList("小王快餐", "王小", "0.78% 26封顶", "完成")));
		JsonArray merchants = server.state().array("merchants");
		JsonObject merchant = merchants.get(merchants.size() - 1).getAsJsonObject();
		assertEquals("UNCHECK", State.str(merchant, "status"));
		assertEquals("AG100001", State.str(merchant, "agentNum"));
		assertEquals("13900000001", State.str(merchant.getAsJsonObject("qpos"), "linkTel"));
		// A successful submission leaves exactly one picture sync recorded on the server.
		assertEquals(1, server.state().array("pictureSyncs").size());
		assertEquals(0, PrefsHelper.getInt(result, "qposRecNum", -1));
	}

	/** A returned application as the server keeps it (the fields the app posted). */
	static final String RETURNED = """
			{"seq": "MN202501020001", "agentNum": "AG100001", "mercName": "老李面馆", "comType": "1",
			 "linkName": "李四", "linkTel": "13900000002", "email": "li@example.com", "mobPhone": "13900000002",
			 "receiptName": "老李面馆", "manaProvince": "110000", "manaCity": "110100", "manaCounty": "110105",
			 "manaAddres": "朝阳路1号", "sellCommSerOne": "10", "sellCommSerTwo": "101", "sellCommSerThree": "10102",
			 "isStandRate": "y", "rateCode": "F1001", "bankCardType": "s", "bankCardOpenName": "李四", "openBank": "0102",
			 "bankCardNo": "6222600260001072444", "appName": "李四", "shopName": "老李面馆",
			 "idCard": "11010519491231002X", "detaAddress": "朝阳路1号", "busiLicenseNo": "",
			 "openBankProvince": "110000", "openBankCity": "110100", "openBankDistrict": "110101"}""";

	/** Puts partner01's merchant 77 (the application RETURNED) on the server with the status. */
	JsonObject merchant(String status) {
		JsonObject merchant = new JsonObject();
		merchant.addProperty("mercNum", "898000000077");
		merchant.addProperty("mercId", "77");
		merchant.addProperty("status", status);
		merchant.addProperty("agentNum", "AG100001");
		// RETURNED is parsed anew on each call, so changes a test makes to one merchant's qpos
		// object never leak into another.
		merchant.add("qpos", JsonParser.parseString(RETURNED));
		// The same object is added to the server's array and returned, so the test can later read
		// the status the app's resubmission writes into it.
		server.state().array("merchants").add(merchant);
		return merchant;
	}

	@Test
	public void returnedMerchantIsAppliedForAgain() {
		openContract("partner01");
		JsonObject merchant = merchant("BACK");
		merchant.addProperty("mercName", "老李面馆");
		merchant.addProperty("businessType", "QPOS");
		merchant.getAsJsonObject("qpos").addProperty("remarks", "门头照片不清晰");
		// Counted before resubmitting, so the test can show that merchant 77 is updated in place
		// rather than a new merchant being added.
		int merchants = server.state().array("merchants").size();
		MerchantInfo listed = new Gson().fromJson(merchant, MerchantInfo.class);
		Activity info = launch(MerchantInfoActivity.class, new Intent().putExtra("merchant", listed));
		// The resubmit button becomes visible only once the screen has loaded, so the test waits
		// for it.
		idleUntil(() -> info.findViewById(R.id.btn_ok).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.btn_ok).performClick();
		Activity step = follow(info);
		// The first step shows the remark as the failure reason, with the tariff values restored
		// from the returned application.
		assertTrue(screen(step).containsAll(Arrays.asList("失败原因：门头照片不清晰", "正餐", "26")));
		// Four next taps walk through the remaining steps to the attachment step, whose intent
		// carries a draft with index qpos1.
		for (int i = 0; i < 4; i++) {
			titleNext(step, R.id.titlewithtip_title);
			step = awaitNext(step);
		}
		assertEquals("qpos1", ((ApplyMercQposInfo) step.getIntent().getSerializableExtra("qposInfo")).getIndex());
		upload(step, 0, false);
		titleNext(step, R.id.titlewithtip_title);
		Activity result = awaitNext(step);

		assertTrue(screen(result).contains("老李面馆"));
		assertEquals(merchants, server.state().array("merchants").size());
		assertEquals("UNCHECK", State.str(merchant, "status"));
		assertEquals("77", State.str(merchant.getAsJsonObject("qpos"), "mercId"));
		assertEquals(0, PrefsHelper.getInt(result, "qposRecNum", -1));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void tariffAndMerchantStepsRefuseIncompleteInput() throws InterruptedException {
		ApplyMercQposInfo application = new ApplyMercQposInfo();
		application.setSeq("MN202501030001");
		Activity tariff = launch(QposTariffInfoActivity.class, new Intent().putExtra("qposInfo", application));
		assertRefused(tariff, "请选择公司类型");
		tariff.findViewById(R.id.main_prod_ll).performClick();
		Thread.sleep(300);
		idle();
		assertEquals("请先选择公司类型", ShadowToast.getTextOfLatestToast());
		tariff.findViewById(R.id.btn_product).performClick();
		pick(tariff, R.id.main_prod_ll, 1);
		pick(tariff, R.id.sec_prod_ll, 0);
		pick(tariff, R.id.third_prod_ll, 0);
		assertRefused(tariff, "请选择交易费率");
		tariff.findViewById(R.id.tariff_standard_rb).performClick();
		// The standard rate arrives after the tap, so the test waits for cap 20. Picking
		// non-standard position 0 gives 0.49% with cap 0, and switching back restores 0.60% with
		// cap 20.
		idleUntil(() -> text(tariff, R.id.max_fee_tv).equals("20"));
		pick(tariff, R.id.tariff_nostandard_rb, 0);
		assertEquals(Arrays.asList("0.49%", "0"), Arrays.asList(text(tariff, R.id.tariff_trade_tv), text(tariff, R.id.max_fee_tv)));
		tariff.findViewById(R.id.tariff_standard_rb).performClick();
		assertEquals(Arrays.asList("0.60%", "20"), Arrays.asList(text(tariff, R.id.tariff_trade_tv), text(tariff, R.id.max_fee_tv)));

		titleNext(tariff, R.id.titlewithtip_title);
		Activity basic = follow(tariff);
		type(basic, R.id.mercname_et, "便民超市");
		// The basic step checks licence number, receipt name and then province, in that order.
		assertRefused(basic, "请填写营业执照编号");
		type(basic, R.id.licenceid_et, "91110105MA01ABCD1X");
		assertRefused(basic, "请填写收据显示名称");
		type(basic, R.id.receiptname_et, "便民超市");
		assertRefused(basic, "请选择省份");
	}

	@Test
	public void merchantStepShowsTheNewlyPickedAreaOnReturn() {
		// Gson maps RETURNED's fields onto the bean by name; the area display names are set by
		// hand so the step can show them.
		ApplyMercQposInfo draft = new Gson().fromJson(RETURNED, ApplyMercQposInfo.class);
		draft.setIndex("qpos1");
		draft.setManaProvinceCn("北京市");
		draft.setManaCityCn("北京市");
		draft.setManaCountyCn("朝阳区");
		// The controller is kept so the test can drive pause and resume on the same activity
		// afterwards.
		ActivityController<QposBasicInfoActivity> step = Robolectric.buildActivity(QposBasicInfoActivity.class,
				new Intent().putExtra("qposInfo", draft)).setup();
		Activity basic = step.get();
		assertEquals("朝阳区", text(basic, R.id.country_tv));
		pick(basic, R.id.prov_ll, 2);
		pick(basic, R.id.city_ll, 1);
		pick(basic, R.id.country_ll, 0);
		titleNext(basic, R.id.titlewithtip_title);
		// After leaving for the next step and resuming, the step must show the newly picked city,
		// 深圳市 from province 2 and city 1, not the draft's original area.
		step.pause().resume();
		assertEquals("深圳市", text(basic, R.id.city_tv));
	}

	@Test
	public void contactBankAndPictureStepsRefuseIncompleteInput() {
		// Merchant 77 holds link telephone 13900000002, so entering that number on the contact
		// step is refused as already existing.
		merchant("CHECKED");
		ApplyMercQposInfo draft = new Gson().fromJson(RETURNED, ApplyMercQposInfo.class);
		draft.setIndex("qpos1");
		draft.setBankCardOpenName(null);
		PrefsHelper.putString(RuntimeEnvironment.getApplication(), "qpos1", new Gson().toJson(draft));
		// The same intent launches the contact step and, below, the bank step twice; both load the
		// stored draft by the index qpos1.
		Intent step = new Intent().putExtra("qposInfoIndex", "qpos1").putExtra("TYPE", "QPOS");
		Activity contact = launch(QposContactInfoActivity.class, step);
		type(contact, R.id.linktel_et, "1390000");
		assertRefused(contact, "联系电话格式错误");
		type(contact, R.id.linktel_et, "13900000002");
		assertRefused(contact, "商户联系电话已存在");

		Activity bank = launch(SignBankAccountActivity.class, step);
		assertRefused(bank, "请选择开户行总行");
		pick(bank, R.id.sign_bankacc_headbank_ll, 0);
		assertRefused(bank, "请选择省份");
		pick(bank, R.id.prov_ll, 0);
		pick(bank, R.id.city_ll, 0);
		pick(bank, R.id.country_ll, 0);
		type(bank, R.id.sign_bankacc_name_et, "李四");
		type(bank, R.id.sign_bankacc_id_et, "6222600260001072445");
		assertRefused(bank, "银行卡号错误");
		((RadioButton) bank.findViewById(R.id.sign_bankacc_pub_rb)).setChecked(true);
		titleNext(bank, R.id.titlewithtip_title);
		Activity pictures = awaitNext(bank);
		assertRefused(pictures, "请上传法人身份证正面");

		Activity back = launch(SignBankAccountActivity.class, step);
		// No province is picked here, so city position 0 comes from the province already in the
		// draft and shows 北京市.
		pick(back, R.id.city_ll, 0);
		assertEquals("北京市", text(back, R.id.city_tv));
	}

	@Test
	public void resultSyncsThePicturesAgainThenCloses() {
		merchant("CHECKED");
		// isSynSuccess set to FAILED makes the result screen open with its button offering a
		// picture sync.
		Activity result = launch(SignApplyResultActivity.class, new Intent().putExtra("TYPE", "QPOS")
				.putExtra("qposInfo", new Gson().fromJson(RETURNED, ApplyMercQposInfo.class))
				.putExtra("mercNum", "898000000077").putExtra("isSynSuccess", "FAILED"));
		Button next = (Button) result.findViewById(R.id.next_btn);
		next.performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		// With no upload matching the application's seq, the sync fails and the button reads 同步图片.
		assertEquals("未找到商户图片\n请重新同步", ShadowToast.getTextOfLatestToast());
		assertEquals("同步图片", next.getText().toString());

		// Adding an upload whose businessId equals the application's seq lets the second sync
		// succeed: the button turns to 完成 and the progress dialog closes.
		JsonObject upload = new JsonObject();
		upload.addProperty("businessId", "MN202501020001");
		upload.addProperty("fileName", "MN202501020001-P11.jpg");
		server.state().array("uploads").add(upload);
		next.performClick();
		idleUntil(() -> next.getText().toString().equals("完成"));
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		// A third click, now on 完成, finishes the result screen.
		next.performClick();
		assertTrue(result.isFinishing());
		// Across both sync attempts, only one sync is recorded on the server.
		assertEquals(1, server.state().array("pictureSyncs").size());

		TextView tip = (TextView) result.findViewById(R.id.result_tip_tv);
		((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
		Intent bind = shadowOf(result).getNextStartedActivity();
		assertEquals(BindTerminalActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("898000000077", bind.getStringExtra("mercNum"));
	}
}
