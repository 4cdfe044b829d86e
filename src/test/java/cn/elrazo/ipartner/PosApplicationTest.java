/*
 * Covers the POS merchant application. Merchant, contact, tariff, bank-account and shop steps save
 * a draft in PrefsHelper under a key such as pos1, followed by an attachment step and a result
 * screen. openPosContract goes through the contract fragment and leads to a new form, or to the
 * drafts list when a draft exists. The end-to-end test checks the draft's stored codes, the
 * merchant JSON the server received, and the draft counter returning to zero. The other tests
 * check shop-row management and that an abandoned form resumes from its draft.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.standin.State;
import cn.elrazo.ipartner.ui.HomeActivity;
import cn.elrazo.ipartner.ui.fragment.HomeContractFragment;
import cn.elrazo.ipartner.ui.fragment.contract.common.SignCacheActivity;
import cn.elrazo.ipartner.ui.fragment.contract.pos.PosAddressInfoActivity;
import cn.elrazo.ipartner.util.PrefsHelper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PosApplicationTest extends ContractTestSupport {

	/** What the POS tile leads to past its notice: a new form id (or the drafts) as for QPOS. */
	static Activity openPosContract(HomeActivity home) {
		((HomeContractFragment) home.getSupportFragmentManager().findFragmentByTag("tab1")).openPosContract();
		// The fragment is looked up by the tag tab1, so this needs the contract tab to exist
		// already, as after openContract.
		return awaitNext(home);
	}

	@Test
	public void posApplicationBecomesAMerchantUnderReview() {
		HomeActivity home = openContract("partner01");
		Activity merc = openPosContract(home);
		type(merc, R.id.pos_mercinfo_cname_et, "城西便利店");
		pick(merc, R.id.pos_mercinfo_ctype_ll, 1);
		pick(merc, R.id.pos_mercinfo_climit_ll, 2);
		pick(merc, R.id.pos_mercinfo_caddress_ll, 1);
		titleNext(merc, R.id.titlewithtip_title);
		Activity contact = follow(merc);
		type(contact, R.id.pos_contactinfo_lptel_et, "010-65001234");
		type(contact, R.id.pos_contactinfo_bussiness_name_et, "赵六");
		type(contact, R.id.pos_contactinfo_bussiness_tel_et, "13900000006");
		type(contact, R.id.pos_contactinfo_bussiness_email_et, "zhao@example.com");
		titleNext(contact, R.id.titlewithtip_title);
		Activity tariff = follow(contact);
		pick(tariff, R.id.pos_tariff_merc_type_ll, 3);
		type(tariff, R.id.pos_tariff_trade_et, "0.60");
		type(tariff, R.id.pos_tariff_max_fee_et, "25");
		pick(tariff, R.id.pos_tariff_preopen_ll, 1);
		titleNext(tariff, R.id.titlewithtip_title);
		Activity bank = follow(tariff);
		((RadioButton) bank.findViewById(R.id.sign_bankacc_pub_rb)).setChecked(true);
		pick(bank, R.id.sign_bankacc_headbank_ll, 2);
		pick(bank, R.id.prov_ll, 1);
		pick(bank, R.id.city_ll, 0);
		pick(bank, R.id.country_ll, 0);
		type(bank, R.id.sign_bankacc_name_et, "城西便利店有限公司");
		type(bank, R.id.sign_bankacc_id_et, "110060149018000123");
		titleNext(bank, R.id.titlewithtip_title);
		Activity shops = follow(bank);
		type(shops, R.id.pos_addrdetail_name_et, "城西店");
		type(shops, R.id.pos_addrdetail_tel_et, "010-65001235");
		pick(shops, R.id.pos_addrdetail_pro_tv, 1);
		pick(shops, R.id.pos_addrdetail_city_tv, 0);
		type(shops, R.id.pos_addrdetail_detail_et, "城西路5号");
		type(shops, R.id.pos_addrdetail_terid_et, "T0001");
		titleNext(shops, R.id.titlewithtip_title);
		Activity attachments = awaitNext(shops);
		// The draft is read back as JSON under pos1, and the list positions picked above are
		// stored as codes: company type 1 as 02, running years 2 as 03, premises 1 as 02, merchant
		// type 3 as COMMON, pre-open 1 as N.
		ApplyMercPosInfo draft = new Gson().fromJson(PrefsHelper.getString(home, "pos1", ""), ApplyMercPosInfo.class);
		assertEquals(Arrays.asList("02", "03", "02", "COMMON", "N", "TOPUBLIC", "105100000017"), Arrays.asList(draft.getComType(),
				draft.getRunYear(), draft.getBusiArea(), draft.getMercType(), draft.getIsPreAuht(), draft.getIsTopPublic(), draft.getPubBankName()));
		upload(attachments, 0, false);
		titleNext(attachments, R.id.titlewithtip_title);
		Activity result = awaitNext(attachments);

		// The result line joins province, city and street into one string and shows the rate
		// followed by its cap.
		assertTrue(screen(result).containsAll(Arrays.asList("城西便利店", "上海市上海市城西路5号", "0.60 25封顶", "完成")));
		JsonArray merchants = server.state().array("merchants");
		// The newly created merchant is the last element of the server's merchants array.
		JsonObject merchant = merchants.get(merchants.size() - 1).getAsJsonObject();
		assertEquals(Arrays.asList("POS", "UNCHECK", "AG100001"), Arrays.asList(State.str(merchant, "businessType"),
				State.str(merchant, "status"), State.str(merchant, "agentNum")));
		assertEquals("城西店", State.str(merchant.getAsJsonObject("pos"), "branchName"));
		// posRecNum reading 0 after submission shows that no draft is counted any more.
		assertEquals(0, PrefsHelper.getInt(home, "posRecNum", -1));
	}

	@Test
	public void shopRowsAreAddedAndDeletedButOneStays() {
		ApplyMercPosInfo draft = new ApplyMercPosInfo();
		// The shop step loads its draft from preferences by the index it is given, so one is
		// stored under pos1 before launch.
		draft.setIndex("pos1");
		PrefsHelper.putString(RuntimeEnvironment.getApplication(), "pos1", new Gson().toJson(draft));
		Activity shops = launch(PosAddressInfoActivity.class, new Intent().putExtra("posInfoIndex", "pos1"));
		Button delete = (Button) shops.findViewById(R.id.pos_addrinfo_delete_btn);
		LinearLayout rows = (LinearLayout) shops.findViewById(R.id.pos_addrinfo_container_ll);
		// With a single shop, delete starts disabled; adding a second shop enables it.
		assertFalse(delete.isEnabled());
		shops.findViewById(R.id.pos_addrinfo_add_btn).performClick();
		assertTrue(delete.isEnabled());
		assertTrue(screen(shops).containsAll(Arrays.asList("网点1", "网点2")));
		delete.performClick();
		assertFalse(delete.isEnabled());
		// After the added shop is deleted, delete is disabled again and the container is back to
		// two child views.
		assertEquals(2, rows.getChildCount());

		assertRefused(shops, "请先补全信息");
		shops.findViewById(R.id.pos_addrdetail_city_tv).performClick();
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
		pick(shops, R.id.pos_addrdetail_pro_tv, 2);
		pick(shops, R.id.pos_addrdetail_city_tv, 1);
		TextView city = (TextView) shops.findViewById(R.id.pos_addrdetail_city_tv);
		// The city view keeps the display name as its text and the area code as its tag: province
		// 2 then city 1 gives 深圳市 with 440300.
		assertEquals(Arrays.asList("深圳市", "440300"), Arrays.asList(city.getText().toString(), city.getTag()));
	}

	@Test
	public void stepsRefuseIncompleteInputAndKeepADraft() {
		HomeActivity home = openContract("partner01");
		Activity merc = openPosContract(home);
		assertRefused(merc, "请填写公司注册名称");
		type(merc, R.id.pos_mercinfo_cname_et, "城西便利店");
		assertRefused(merc, "请选择公司类型");
		pick(merc, R.id.pos_mercinfo_ctype_ll, 0);
		assertRefused(merc, "请选择品牌经营年限");
		pick(merc, R.id.pos_mercinfo_climit_ll, 0);
		assertRefused(merc, "请选择经营场所");
		pick(merc, R.id.pos_mercinfo_caddress_ll, 0);
		titleNext(merc, R.id.titlewithtip_title);
		Activity contact = follow(merc);
		type(contact, R.id.pos_contactinfo_lptel_et, "010-65001234");
		type(contact, R.id.pos_contactinfo_bussiness_name_et, "赵六");
		type(contact, R.id.pos_contactinfo_bussiness_tel_et, "010-65001235");
		assertRefused(contact, "业务联系手机号码格式错误");

		// Finishing every activity but the bottom one abandons the form midway; the draft saved by
		// the steps already passed is what the drafts list then shows.
		ActivityStack.getInstance().finishTopActivities(ActivityStack.getInstance().getActivityCount() - 1);
		Activity drafts = openPosContract(home);
		assertEquals(SignCacheActivity.class, drafts.getClass());
		assertTrue(screen(drafts).containsAll(Arrays.asList("城西便利店", "继续录入")));
		ListView list = (ListView) drafts.findViewById(R.id.rec_lv);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity continued = follow(drafts);
		// The resumed form shows the choices saved from position 0 of each picker, along with the
		// typed company name.
		assertTrue(screen(continued).containsAll(Arrays.asList("城西便利店", "个体工商户", "1年以下", "商场")));
	}
}
