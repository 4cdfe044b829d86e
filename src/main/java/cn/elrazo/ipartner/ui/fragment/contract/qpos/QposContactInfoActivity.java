/*
 * Collects a merchant's contact phone, email, legal representative name, ID number and detailed
 * address for one step of a QPOS application. onCreate reads the launching Intent and builds the
 * request object and its callback. onResume reloads a saved JSON draft from preferences, using the
 * key passed in the Intent, and prefills the inputs. validateAndSubmit checks the trimmed inputs
 * in a fixed order and, only when all of them pass, asks the server whether the phone number is
 * already in use, with the answer coming back through verifyCallback.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.QposApi;
import cn.elrazo.ipartner.api.agent.MerchantRequest;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.response.MercQPOSBean;
import cn.elrazo.ipartner.callback.StatusCallback;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

/**
 * 联系方式页面
 */
public class QposContactInfoActivity extends BaseActivity {

	private TitleWithTipHeader stepBar;

	private EditText linkTelEt;// 联系电话输入框
	private EditText emailEt;// 电子邮箱输入框

	private EditText personNameEt; // 法定代表人姓名
	private EditText idCardEt; // 法定代表人身份证
	private EditText detAddressEt; // 详细地址

	private QposApi merchantApi;
	private StatusCallback verifyCallback;
	private Intent intent;

	String linkTel;             // 联系电话
	String email;                // 电子邮箱
	/**
	 * Preferences key under which the JSON draft of the application is stored; onResume reads the
	 * draft with it.
	 */
	private String qposInfoIndex;

	/**
	 * Created when the field is initialized, so it already exists when initViews hands it to the
	 * step header.
	 */
	private Handler handler = new QposContactInfoHandler(this);

	String personName; // 法定代表人姓名
	String idCard; // 法定代表人身份证
	String detAddress; // 详细地址
	MercQPOSBean mercQposBean;  // 通过Intent传入的申请信息
	ApplyMercQposInfo applyMercQposInfo;  //存入sp中的数据
	boolean ifAgain;   // 是否重新申请

	/**
	 * 初始化
	 */
	private void initViews() {
		stepBar = new TitleWithTipHeader(this, handler, "联系方式", "上一步", "下一步");
		stepBar.hideContent();

		linkTelEt = (EditText) findViewById(R.id.linktel_et);
		emailEt = (EditText) findViewById(R.id.email_et);

		personNameEt = (EditText) findViewById(R.id.et_person_name);
		idCardEt = (EditText) findViewById(R.id.et_idcard_no);
		detAddressEt = (EditText) findViewById(R.id.et_detaddress);
	}

	/**
	 * 填充数据
	 */
	private void fillViews() {

		linkTelEt.setText(applyMercQposInfo.getLinkTel());
		emailEt.setText(applyMercQposInfo.getEmail());
		personNameEt.setText(applyMercQposInfo.getAppName());
		idCardEt.setText(applyMercQposInfo.getIdCard());
		detAddressEt.setText(applyMercQposInfo.getDetaAddress());
	}

	/**
	 * 验证填写的信息，通过后校验联系电话是否重复
	 */
	final void validateAndSubmit() {

		// Stored in fields rather than locals, so the trimmed values stay available after this
		// method returns.
		linkTel = linkTelEt.getText().toString().trim();
		email = emailEt.getText().toString().trim();

		personName = personNameEt.getText().toString().trim();
		idCard = idCardEt.getText().toString().trim();
		detAddress = detAddressEt.getText().toString().trim();

		// Checks run in order and only the first failure is shown; for example, an empty phone
		// together with a bad email reports only the phone. A phone passes if it matches either
		// the mobile or the landline format.
		if (TextUtils.isEmpty(linkTel)) {
			ToastUtil.showShortToast(this, "请填写联系电话");
		} else if ((!Validator.isMobileNumber(linkTel)) && (!Validator.isPhoneNumber(linkTel))) {
			ToastUtil.showShortToast(this, "联系电话格式错误");
		} else if (TextUtils.isEmpty(email)) {
			ToastUtil.showShortToast(this, "请填写电子邮箱");
		} else if (!Validator.isEmail(email)) {
			ToastUtil.showShortToast(this, "电子邮箱格式错误");
		} else if (TextUtils.isEmpty(personName)) {
			ToastUtil.showShortToast(this, "请填写法定代表人姓名");
		} else if (TextUtils.isEmpty(idCard)) {
			ToastUtil.showShortToast(this, "请填写法定代表人身份证号");
		} else if (TextUtils.isEmpty(detAddress)) {
			ToastUtil.showShortToast(this, "请填写详细地址");
		} else {
			// Only reached when every check passes; the duplicate-phone result arrives through
			// verifyCallback rather than as a return value.
			merchantApi.checkRepeat("mob_phone", linkTel, null, verifyCallback);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);

		if (merchantApi != null) {
			// Stops the pending request when the user cancels the dialog, so its callback does not
			// run for an abandoned check.
			merchantApi.cancel();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_qpos_contactinfo);

		intent = getIntent();
		qposInfoIndex = intent.getStringExtra("qposInfoIndex");
		mercQposBean = (MercQPOSBean) intent.getSerializableExtra("mercQPOSBean");
		// Defaults to false when the launching Intent has no such extra.
		ifAgain = intent.getBooleanExtra("ifAgain", false);

		merchantApi = new MerchantRequest();
		// Built once here and reused for every submit attempt.
		verifyCallback = new StatusCallback(new QposContactCheckCallback(this), "校验联系电话是否重复");

		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// 获取key值对应的sp信息
		String infoStr = PrefsHelper.getString(QposContactInfoActivity.this, qposInfoIndex, "");

		LogUtils.i(infoStr);

		applyMercQposInfo = new Gson().fromJson(infoStr, ApplyMercQposInfo.class);

		// Prefill depends on the stored link name being non-empty, not on the fields that
		// fillViews actually copies.
		if (!TextUtils.isEmpty(applyMercQposInfo.getLinkName())) {
			fillViews();
		}
	}

}
