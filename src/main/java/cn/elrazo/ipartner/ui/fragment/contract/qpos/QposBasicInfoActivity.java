/*
 * Collects the basic merchant details of a QPOS application: merchant and receipt names, licence
 * number, province, city, county and address. The ApplyMercQposInfo arrives as a Serializable
 * extra and is copied into the views on resume once it has a merchant name. Area lists load on
 * demand: a click stores the level in selectedArea with its parent code and queries "PROCTY"
 * through PosApi, and onAreasLoaded, given the loaded AreasBeanInfo, keeps the list and opens a
 * picker wired to the matching dialog listener. submit validates the inputs, saves the record as
 * JSON under its index and opens QposContactInfoActivity.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.response.AreaBean;
import cn.elrazo.ipartner.bean.response.AreasBeanInfo;
import cn.elrazo.ipartner.bean.response.MercQPOSBean;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.ItemDialog;

import com.google.gson.Gson;

import java.util.List;

/**
 * QPOS进件流程的商户基本信息界面
 */
public class QposBasicInfoActivity extends BaseActivity {
	/**
	 * 商户名称 收据显示名称
	 **/
	EditText mercNameEt, receiptNameEt;
	private TitleWithTipHeader stepBar;

	/*************************** 地址 ***************************/
	private EditText addressEt, licenceIdEt;
	TextView provTv, cityTv, countyTv;
	/**
	 * The area level currently being loaded; onClick sets it before queryList and onAreasLoaded
	 * switches on it.
	 */
	private QposAreaStep selectedArea;
	/*************************** 数据实体 ***************************/
	/**
	 * 从前一个Activity中获取数据
	 */
	private Intent intent;
	/**
	 * 商户信息总的实体
	 */
	ApplyMercQposInfo qposInfo;
	/**
	 * 从上个界面传递过来的值
	 */
	private MercQPOSBean mercQposBean;
	/**
	 * 是否是第二次做的标识
	 */
	private boolean ifAgain;
	/*************************** 系统操作 ***************************/
	private Handler handler = new BasicInfoHandler(this);
	/**
	 * Created in onCreate before any click can send an area query.
	 */
	private PosApi dataHelper;
	private ItemDialog provPicker, cityPicker, countyPicker;
	private AlertDialog.Builder provDialog, cityDialog, countyDialog;
	/**
	 * Codes of the chosen areas; a city click needs provCode and a county click needs both
	 * provCode and cityCode.
	 */
	String provCode, cityCode, countyCode;
	/*************************** 地址数据 ***************************/
	List<AreaBean> provList, cityList, countyList;
	/**
	 * Each array holds the names of the list beside it in the same order, so a picker position
	 * indexes that list.
	 */
	private String[] provNames, cityNames, countyNames;
	private String provName, cityName, countyName, address;
	/*************************** 异步任务 ***************************/
	private QposBasicInfoCallback areaTask;
	/**
	 * 类别不是个人的时候需要填该选项
	 */
	private ImageView necessaryIcon;

	/**
	 * Stores the list for the level in selectedArea and opens its picker. provPicker is cleared so
	 * showProvPicker rebuilds it with the new names; the city and county dialogs are rebuilt
	 * inside their show methods.
	 */
	void onAreasLoaded(AreasBeanInfo data) {
		switch (selectedArea) {
		/*************************** 省份 ***************************/
		case SelectProv:
			provList = data.getListMap();
			provNames = extractNames(provList);
			provPicker = null;
			showProvPicker();
			break;
		/*************************** 城市 ***************************/
		case SelectCity:
			cityList = data.getListMap();
			cityNames = extractNames(cityList);
			showCityPicker();
			break;
		/*************************** 县城 ***************************/
		case SelectCountry:
			countyList = data.getListMap();
			countyNames = extractNames(countyList);
			showCountyPicker();
			break;
		}
	}

	// 提取地区名称
	private String[] extractNames(List<AreaBean> beans) {
		// An empty list gives an empty array; otherwise names[i] is getPro_name() of beans.get(i).
		String[] names = new String[beans.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = beans.get(i).getPro_name();
		}
		return names;
	}

	private void initViews() {
		/*************************** 设置Top ***************************/
		stepBar = new TitleWithTipHeader(this, handler, "商户信息", "上一步", "下一步");
		stepBar.hideContent();
		/*************************** 地址 ***************************/
		provTv = (TextView) findViewById(R.id.prov_tv);
		cityTv = (TextView) findViewById(R.id.city_tv);
		countyTv = (TextView) findViewById(R.id.country_tv);
		addressEt = (EditText) findViewById(R.id.address_et);
		mercNameEt = (EditText) findViewById(R.id.mercname_et);// 商户名称
		licenceIdEt = (EditText) findViewById(R.id.licenceid_et);// 营业执照号
		receiptNameEt = (EditText) findViewById(R.id.receiptname_et);// 收据显示名称
		bindFocusListener();
		necessaryIcon = (ImageView) findViewById(R.id.iv_icon_nessary);
		// comType "1" is the only value that hides the required mark; submit skips the licence
		// check for the same value.
		if ("1".equals(qposInfo.getComType())) {
			// 个人无需营业执照，隐藏必填标记
			necessaryIcon.setVisibility(View.INVISIBLE);
		} else {
			// 其他类别显示必填标记
			necessaryIcon.setVisibility(View.VISIBLE);
		}
		/*************************** 点击 ***************************/
		findViewById(R.id.prov_ll).setOnClickListener(this);
		findViewById(R.id.prov_arrow).setOnClickListener(this);
		findViewById(R.id.city_ll).setOnClickListener(this);
		findViewById(R.id.city_arrow).setOnClickListener(this);
		findViewById(R.id.country_ll).setOnClickListener(this);
		findViewById(R.id.country_arrow).setOnClickListener(this);
	}

	/**
	 * Prefers the Str area names that submit writes and falls back to the Cn names of a returned
	 * merchant. The codes are restored as well, so city and county clicks work without choosing
	 * the province again.
	 */
	private void fillViews() {
		mercNameEt.setText(qposInfo.getMercName());
		// Example: an empty Str province with a set Cn province takes the Cn branch; if both are
		// empty the Str branch runs and sets empty texts.
		if (!TextUtils.isEmpty(qposInfo.getManaProvinceStr()) || TextUtils.isEmpty(qposInfo.getManaProvinceCn())) {
			provTv.setText(qposInfo.getManaProvinceStr());
			cityTv.setText(qposInfo.getManaCityStr());
			countyTv.setText(qposInfo.getManaCountyStr());
		} else {
			provTv.setText(qposInfo.getManaProvinceCn());
			cityTv.setText(qposInfo.getManaCityCn());
			countyTv.setText(qposInfo.getManaCountyCn());
		}
		addressEt.setText(qposInfo.getManaAddres());
		// The codes are restored even when the texts came from the Cn names.
		provCode = qposInfo.getManaProvince();
		cityCode = qposInfo.getManaCity();
		countyCode = qposInfo.getManaCounty();
		receiptNameEt.setText(qposInfo.getReceiptName());
		licenceIdEt.setText(qposInfo.getBusiLicenseNo());
	}

	/**
	 * 绑定焦点改变的监听事件
	 */
	private void bindFocusListener() {
		receiptNameEt.setOnFocusChangeListener(new BasicInfoFocusListener(this));
	}

	/**
	 * 校验输入，保存后进入联系人信息界面
	 */
	final void submit() {
		// comType is read from qposInfo, not from a view, so it stays whatever the incoming record
		// carried.
		String mercName = mercNameEt.getText().toString().trim();// 商户名称
		String comType = qposInfo.getComType();// 商户类别
		String receiptName = receiptNameEt.getText().toString().trim();// 收据显示名称
		String licenceid = licenceIdEt.getText().toString().trim();// 营业执照号
		provName = provTv.getText().toString();
		cityName = cityTv.getText().toString();
		countyName = countyTv.getText().toString();
		address = addressEt.getText().toString().trim();
		if (!TextUtils.isEmpty(mercName)) {
			// For comType "1" an empty licence is accepted and saved as an empty string.
			if (!comType.equals("1")) {
				if (TextUtils.isEmpty(licenceid)) {
					ToastUtil.showShortToast(this, "请填写营业执照编号");
					return;
				}
			}
			// Remaining checks run receipt name, province, city, county, address; the first empty
			// one shows its toast and nothing is saved.
			if (!TextUtils.isEmpty(receiptName)) {
				if (!TextUtils.isEmpty(provName)) {
					if (!TextUtils.isEmpty(cityName)) {
						if (!TextUtils.isEmpty(countyName)) {
							if (!TextUtils.isEmpty(address)) {
								qposInfo.setMercName(mercName);
								qposInfo.setReceiptName(receiptName);
								// The shop name is always set to the merchant name.
								qposInfo.setShopName(mercName);
								qposInfo.setBusiLicenseNo(licenceid);
								qposInfo.setManaProvinceStr(provName);
								qposInfo.setManaCityStr(cityName);
								qposInfo.setManaCountyStr(countyName);
								qposInfo.setManaAddres(address);
								// Saved before the next page starts, so the contact page can load
								// the record by the index passed along.
								PrefsHelper.putString(this,
										qposInfo.getIndex(),
										new Gson().toJson(qposInfo));
								Intent intent = new Intent(this,
										QposContactInfoActivity.class);
								intent.putExtra("qposInfoIndex",
										qposInfo.getIndex());
								intent.putExtra("mercQPOSBean", mercQposBean);
								intent.putExtra("ifAgain", ifAgain);
								startActivity(intent);
							} else {
								ToastUtil.showShortToast(this, "请填写详细地址");
							}
						} else {
							ToastUtil.showShortToast(this, "请选择区县");
						}
					} else {
						ToastUtil.showShortToast(this, "请选择城市");
					}
				} else {
					ToastUtil.showShortToast(this, "请选择省份");
				}
			} else {
				ToastUtil.showShortToast(this, "请填写收据显示名称");
			}
		} else {
			ToastUtil.showShortToast(this, "请填写商户名称");
		}
	}

	/**
	 * Built once per loaded list and reused, because the province list does not depend on any
	 * other choice.
	 */
	private void showProvPicker() {
		if (provPicker == null) {
			provPicker = new ItemDialog(this, provNames);
			provDialog = provPicker.buildDialog(new ProvinceDialogListener(
					this), selectedArea.getSelectHint());
		}
		provDialog.show();
	}

	private void showCityPicker() {
		// The dialog is rebuilt whenever no city code is set or none exists yet; with a code and a
		// dialog the old one is shown again.
		if (TextUtils.isEmpty(cityCode) || cityPicker == null) {
			cityPicker = new ItemDialog(this, cityNames);
			cityDialog = cityPicker.buildDialog(new CityDialogListener(this),
					selectedArea.getSelectHint());
		}
		cityDialog.show();
	}

	private void showCountyPicker() {
		// Same rule as the city picker, keyed on countyCode.
		if (TextUtils.isEmpty(countyCode) || countyPicker == null) {
			countyPicker = new ItemDialog(this, countyNames);
			countyDialog = countyPicker.buildDialog(new CountyDialogListener(
					this), selectedArea.getSelectHint());
		}
		countyDialog.show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		/*************************** 省份选择 ***************************/
		case R.id.prov_ll:
		case R.id.prov_arrow:
			// The province list is requested only while it is empty; after that, clicks reuse the
			// cached picker and return before any query.
			if (provList == null || provList.size() == 0) {
				selectedArea = QposAreaStep.SelectProv;
				// Provinces are the top level, so their query uses the fixed parent code "000000".
				selectedArea.setParentCode("000000");
			} else {
				showProvPicker();
				return;
			}
			break;
		/*************************** 城市选择 ***************************/
		case R.id.city_ll:
		case R.id.city_arrow:
			if (TextUtils.isEmpty(provCode)) {
				ToastUtil.showShortToast(this, "请先选择省份");
				return;
			}
			// The cached city picker is reused only when a city code is set and a city list is
			// loaded; otherwise the cities of provCode are requested.
			if (TextUtils.isEmpty(cityCode) || cityList == null
					|| cityList.size() == 0) {
				selectedArea = QposAreaStep.SelectCity;
				selectedArea.setParentCode(provCode);
			} else {
				showCityPicker();
				return;
			}
			break;
		/*************************** 区县选择 ***************************/
		case R.id.country_ll:
		case R.id.country_arrow:
			if (TextUtils.isEmpty(provCode) || TextUtils.isEmpty(cityCode)) {
				ToastUtil.showShortToast(this, "请先选择省份和城市");
				return;
			}
			if (TextUtils.isEmpty(countyCode) || countyList == null
					|| countyList.size() == 0) {
				selectedArea = QposAreaStep.SelectCountry;
				selectedArea.setParentCode(cityCode);
			} else {
				showCountyPicker();
				return;
			}
			break;
		}
		/*************************** 地址获取 ***************************/
		areaTask = new QposBasicInfoCallback(this, this,
				AreasBeanInfo.class, selectedArea.getRequestHint());
		// Only the cases that break reach this query; it asks for the "PROCTY" list under the
		// parent code set above.
		dataHelper.queryList("PROCTY", selectedArea.getParentCode(), areaTask);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qpos_basicinfo);
		intent = getIntent();
		// qposInfo must be read before initViews, which reads its comType to set the required
		// mark.
		qposInfo = (ApplyMercQposInfo) intent
				.getSerializableExtra("qposInfo");
		mercQposBean = (MercQPOSBean) intent
				.getSerializableExtra("mercQPOSBean");
		ifAgain = intent.getBooleanExtra("ifAgain", false);
		dataHelper = new AgentRequest();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// fillViews runs only for a record that already has a merchant name, so a new record
		// leaves the inputs empty.
		if (qposInfo != null && !TextUtils.isEmpty(qposInfo.getMercName())) {
			fillViews();
		}
	}

}
