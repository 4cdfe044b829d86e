/*
 * Collects the legal representative's phone and the business contact's name, phone and email for
 * the POS application draft stored in preferences under posInfoIndex. onResume rereads the draft
 * and fills the fields when it already has a legal phone. Next checks the fields in a fixed order
 * and shows a toast for the first failure. Only when all checks pass does it write them into the
 * draft, save it and open PosTariffInfoActivity with the same key.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;

import com.google.gson.Gson;

public class PosContactInfoActivity extends BaseActivity {

	private Intent intent;

	/**
	 * Preference key of the draft, also handed on to the next screen.
	 */
	private String posIndex;
	/**
	 * Rebuilt from preferences on each resume.
	 */
	private ApplyMercPosInfo mercPosInfo;

	private EditText legalTelEt;
	private EditText busLinkNameEt;
	private EditText busLinkTelEt;
	private EditText busEmailEt;

	private TitleWithTipHeader titleBar;
	private Handler handler = new PosContactHandler(this);

	private void initViews() {

		titleBar = new TitleWithTipHeader(this, handler, "联系方式", "上一步", "下一步");
		titleBar.hideContent();

		legalTelEt = (EditText) findViewById(R.id.pos_contactinfo_lptel_et);
		busLinkNameEt = (EditText) findViewById(R.id.pos_contactinfo_bussiness_name_et);
		busLinkTelEt = (EditText) findViewById(R.id.pos_contactinfo_bussiness_tel_et);
		busEmailEt = (EditText) findViewById(R.id.pos_contactinfo_bussiness_email_et);

		findViewById(R.id.next_btn).setOnClickListener(this);
	}

	private void fillFields() {

		legalTelEt.setText(mercPosInfo.getLegalTel());
		busLinkNameEt.setText(mercPosInfo.getBusLinkName());
		busLinkTelEt.setText(mercPosInfo.getBusLinkTel());
		busEmailEt.setText(mercPosInfo.getBusEmail());
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.next_btn:

			// Values are trimmed before both the checks and the save, so surrounding spaces never
			// reach the draft.
			String legalTel = legalTelEt.getText().toString().trim();
			String busLinkName = busLinkNameEt.getText().toString().trim();
			String busLinkTel = busLinkTelEt.getText().toString().trim();
			String busEmail = busEmailEt.getText().toString().trim();

			// 法人手机、业务联系人、业务联系手机、E-MAIL邮箱

			if (TextUtils.isEmpty(legalTel)) {

				ToastUtil.showShortToast(this, "请填写法人电话");

			} else if (!Validator.isMobileNumber(legalTel)
					&& !Validator.isPhoneNumber(legalTel)) {

				ToastUtil.showShortToast(this, "法人电话号码格式错误");

			} else if (TextUtils.isEmpty(busLinkName)) {

				ToastUtil.showShortToast(this, "请填写业务联系人姓名");

			} else if (TextUtils.isEmpty(busLinkTel)) {

				ToastUtil.showShortToast(this, "请填写业务联系手机");

			} else if (!Validator.isMobileNumber(busLinkTel)) {

				ToastUtil.showShortToast(this, "业务联系手机号码格式错误");

			} else if (TextUtils.isEmpty(busEmail)) {

				ToastUtil.showShortToast(this, "请填写业务联系E-MAIL");

			} else if (!Validator.isEmail(busEmail)) {

				ToastUtil.showShortToast(this, "业务联系E-MAIL格式错误");
			} else {

				// Reached only when every check passed, so the draft is never saved
				// half-validated.
				mercPosInfo.setLegalTel(legalTel);
				mercPosInfo.setBusLinkName(busLinkName);
				mercPosInfo.setBusLinkTel(busLinkTel);
				mercPosInfo.setBusEmail(busEmail);

				// Saved before the next screen starts, since that screen reads the draft back by
				// its index.
				PrefsHelper.putString(this, mercPosInfo.getIndex(),
						new Gson().toJson(mercPosInfo));

				Intent nextIntent = new Intent(this,
						PosTariffInfoActivity.class);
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
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pos_contactinfo);

		intent = getIntent();
		posIndex = intent.getStringExtra("posInfoIndex");

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String posTempJson = PrefsHelper.getString(this, posIndex, "");
		Gson gson = new Gson();
		mercPosInfo = gson.fromJson(posTempJson, ApplyMercPosInfo.class);

		// A non-empty legal phone marks this page as saved before, because Next only saves once
		// one is present.
		if (!TextUtils.isEmpty(mercPosInfo.getLegalTel()))
			fillFields();
	}
}
