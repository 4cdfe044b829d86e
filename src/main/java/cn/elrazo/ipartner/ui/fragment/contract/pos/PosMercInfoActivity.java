/*
 * First step of a POS application: takes the draft ApplyMercPosInfo from the intent's posInfo
 * extra, asks for the company name and three values picked from lists, then saves the draft to
 * preferences and opens PosContactInfoActivity with its key. Each list is fetched on its first tap
 * through PosMercInfoCallback under a request tag, and later taps show it straight from the held
 * names via showPicker. onResume swaps in the stored copy when one exists, which also marks the
 * draft saved, so later saves overwrite its key instead of allocating a new one.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.response.BaseListInfoBean;
import cn.elrazo.ipartner.bean.response.BrandYearsBean;
import cn.elrazo.ipartner.bean.response.CompanyTypeBean;
import cn.elrazo.ipartner.bean.response.MercFieldBean;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.ItemDialog;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class PosMercInfoActivity extends BaseActivity {

	/**
	 * Number of the draft's preference key, e.g. 3 for "pos3".
	 */
	private int posIndex;

	private Intent intent;
	private PosApi requester;
	private PosMercInfoCallback listCallback;

	BaseListInfoBean<CompanyTypeBean> companyTypeInfo;
	BaseListInfoBean<BrandYearsBean> brandYearsInfo;
	BaseListInfoBean<MercFieldBean> mercFieldInfo;

	List<CompanyTypeBean> companyTypes;
	List<BrandYearsBean> brandYears;
	List<MercFieldBean> mercFields;

	/**
	 * Display names for each list; null or empty means the list still has to be fetched.
	 */
	String[] companyTypeNames;
	String[] brandYearNames;
	String[] mercFieldNames;

	private EditText mercNameEt;

	TextView comTypeTv;
	TextView runYearTv;
	TextView busiAreaTv;

	ApplyMercPosInfo mercPosInfo;
	/**
	 * True once the draft owns a key in preferences; it decides between allocating a new key and
	 * overwriting the old one.
	 */
	private boolean saved = false;

	private TitleWithTipHeader titleBar;
	private Handler handler = new PosMercHandler(this);

	private void initViews() {

		titleBar = new TitleWithTipHeader(this, handler, "商户信息", "  取消", "下一步");
		titleBar.resetTitle();
		titleBar.hideContent();

		mercNameEt = (EditText) findViewById(R.id.pos_mercinfo_cname_et);
		comTypeTv = (TextView) findViewById(R.id.pos_mercinfo_ctype_tv);
		runYearTv = (TextView) findViewById(R.id.pos_mercinfo_climit_tv);
		busiAreaTv = (TextView) findViewById(R.id.pos_mercinfo_caddress_tv);

		findViewById(R.id.pos_mercinfo_ctype_ll)
				.setOnClickListener(this);
		findViewById(R.id.pos_mercinfo_ctype_arrow)
				.setOnClickListener(this);
		findViewById(R.id.pos_mercinfo_climit_ll)
				.setOnClickListener(this);
		findViewById(R.id.pos_mercinfo_climit_arrow)
				.setOnClickListener(this);
		findViewById(R.id.pos_mercinfo_caddress_ll)
				.setOnClickListener(this);
		findViewById(R.id.pos_mercinfo_caddress_arrow)
				.setOnClickListener(this);

		findViewById(R.id.next_btn).setOnClickListener(this);
	}

	/**
	 * Also sets saved, since a draft filled this way came from preferences and already owns a key.
	 */
	private void fillFields() {
		mercNameEt.setText(mercPosInfo.getMercName());
		comTypeTv.setText(mercPosInfo.getComTypeStr());
		runYearTv.setText(mercPosInfo.getRunYearStr());
		busiAreaTv.setText(mercPosInfo.getBusiAreaStr());
		saved = true;
	}

	/**
	 * The first save takes the key "pos" plus posNextRec (starting at 1) and advances it,
	 * posRecNum counts stored drafts, and posNexrRemove is where the search for the oldest begins;
	 * e.g. the first save gets pos1 and count 1, the tenth lifts the count to 10, and the eleventh
	 * gets pos11, keeps the count at 10, skips the empty pos0 and removes pos1, storing 2 as the
	 * next start.
	 */
	private void saveMercInfo() {
		if (!saved) {
			// at most ten drafts are kept; past that the oldest stored one is removed
			int posRecNum = PrefsHelper.getInt(this, "posRecNum", 0);
			int posNextRec = PrefsHelper.getInt(this, "posNextRec", 1);
			int posNexrRemove = PrefsHelper.getInt(this, "posNexrRemove", 0);
			posIndex = posNextRec;
			mercPosInfo.setIndex("pos" + posIndex);
			PrefsHelper.putString(this, mercPosInfo.getIndex(), new Gson()
					.toJson(mercPosInfo));
			PrefsHelper.putInt(this, "posNextRec", posNextRec + 1);
			if (posRecNum == 0 || posRecNum < 9) {
				posRecNum++;
				PrefsHelper.putInt(this, "posRecNum", posRecNum);
				PrefsHelper.putInt(this, "posNexrRemove", posNexrRemove);
			} else if (posRecNum == 9) {
				posRecNum++;
				PrefsHelper.putInt(this, "posRecNum", posRecNum);
			} else if (posRecNum == 10) {
				String posInfo = "";
				while (true) {
					posInfo = PrefsHelper.getString(this, "pos"
							+ posNexrRemove, "");
					// Keys already gone are skipped, so the loop stops at the lowest-numbered
					// draft still stored.
					if (TextUtils.isEmpty(posInfo))
						posNexrRemove++;
					else {
						PrefsHelper.removePref(this, "pos" + posNexrRemove);
						posNexrRemove++;
						PrefsHelper.putInt(this, "posNexrRemove", posNexrRemove);
						break;
					}
				}
			}
			saved = true;
			LogUtils.e("pos入网添加后的总数："
					+ PrefsHelper.getInt(this, "posRecNum", 0));
		} else {
			// Later saves overwrite the key the draft already owns.
			PrefsHelper.putString(this, mercPosInfo.getIndex(), new Gson()
					.toJson(mercPosInfo));
		}
	}

	/**
	 * Shows one of the three lists; the choice (see PosMercSelectListener) fills the row and the
	 * draft's code.
	 */
	void showPicker(String[] names, String requestTag, String title) {
		new ItemDialog(this, names).buildDialog(
				new PosMercSelectListener(this, requestTag), title).show();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.pos_mercinfo_ctype_ll:
		case R.id.pos_mercinfo_ctype_arrow:
			// The type list is requested only while no names are held; later taps show the held
			// names.
			if (companyTypeNames == null || companyTypeNames.length == 0) {
				// The tag given here is the same one showPicker later passes to
				// PosMercSelectListener, which ties the reply to this list.
				listCallback = new PosMercInfoCallback(this, this,
						new CompanyTypeListToken(this).getType(),
						"companyList");
				requester.queryIndustries("POS", listCallback);
			} else {
				showPicker(companyTypeNames, "companyList", "请选择公司类型");
			}
			break;
		case R.id.pos_mercinfo_climit_ll:
		case R.id.pos_mercinfo_climit_arrow:
			if (brandYearNames == null || brandYearNames.length == 0) {
				listCallback = new PosMercInfoCallback(this, this,
						new BrandYearsListToken(this).getType(), "yearsList");
				requester.queryList("BRANDMARKET", "", listCallback);
			} else {
				showPicker(brandYearNames, "yearsList", "请选择品牌经营年限");
			}
			break;
		case R.id.pos_mercinfo_caddress_ll:
		case R.id.pos_mercinfo_caddress_arrow:
			if (mercFieldNames == null || mercFieldNames.length == 0) {
				listCallback = new PosMercInfoCallback(this, this,
						new MercFieldListToken(this).getType(), "fieldList");
				requester.queryList("MERCADDRESS", "", listCallback);
			} else {
				showPicker(mercFieldNames, "fieldList", "请选择经营场所");
			}
			break;
		case R.id.next_btn:
			String mercName = mercNameEt.getText().toString().trim();
			// Only the display texts are checked; the codes are set when a choice is made.
			String comType = comTypeTv.getText().toString();
			String runYear = runYearTv.getText().toString();
			String busiArea = busiAreaTv.getText().toString();
			if (TextUtils.isEmpty(mercName)) {
				ToastUtil.showShortToast(this, "请填写公司注册名称");
			} else if (TextUtils.isEmpty(comType)) {
				ToastUtil.showShortToast(this, "请选择公司类型");
			} else if (TextUtils.isEmpty(runYear)) {
				ToastUtil.showShortToast(this, "请选择品牌经营年限");
			} else if (TextUtils.isEmpty(busiArea)) {
				ToastUtil.showShortToast(this, "请选择经营场所");
			} else {
				mercPosInfo.setMercName(mercName);
				mercPosInfo.setComTypeStr(comType);
				mercPosInfo.setRunYearStr(runYear);
				mercPosInfo.setBusiAreaStr(busiArea);
				// Must run before the intent is built, because the first save is what gives the
				// draft its index.
				saveMercInfo();
				Intent nextIntent = new Intent(PosMercInfoActivity.this,
						PosContactInfoActivity.class);
				nextIntent.putExtra("posInfoIndex", mercPosInfo.getIndex());
				startActivity(nextIntent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (ActivityStack.getInstance().getActivityCount() == 2) {
			ActivityStack.getInstance().finishTopActivities(1);
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pos_mercinfo);

		intent = getIntent();
		// Draft from the caller; onResume may replace it with the stored copy.
		mercPosInfo = (ApplyMercPosInfo) intent
				.getSerializableExtra("posInfo");

		requester = new AgentRequest();

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String posTempJson = PrefsHelper.getString(this,
				mercPosInfo.getIndex(), "");
		ApplyMercPosInfo mercPosTemp = new Gson().fromJson(posTempJson,
				ApplyMercPosInfo.class);
		// On a first visit nothing is stored under the incoming draft's key, so the passed-in
		// draft and the empty fields stay as they are.
		if (mercPosTemp != null && !TextUtils.isEmpty(mercPosTemp.getIndex())) {
			mercPosInfo = mercPosTemp;
			fillFields();
		}
	}
}
