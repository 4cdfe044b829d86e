/*
 * Collects the tariff step of a POS merchant application: merchant category, trade rate, capped
 * fee and whether pre-authorization is opened. The ApplyMercPosInfo is read as JSON from
 * PrefsHelper under the key passed as "posInfoIndex" on every onResume and copied into the views
 * once a category is stored. Category and pre-authorization come from ItemDialog lists answered by
 * PosTariffSelectListener; the next button checks the four values, writes them back into the same
 * JSON entry and opens SignBankAccountActivity with that index and TYPE "POS".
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
import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.ui.fragment.contract.common.SignBankAccountActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.ItemDialog;

import com.google.gson.Gson;

/**
 * Activity tariff detail
 */
public class PosTariffInfoActivity extends BaseActivity {
	private String posInfoIndex;
	/**
	 * Replaced on every onResume, so it matches the JSON stored under posInfoIndex each time the
	 * page returns to the front.
	 */
	ApplyMercPosInfo posInfo;
	private TitleWithTipHeader stepBar;
	private Intent launchIntent;
	TextView mercTypeTv, preopenTv;
	private EditText tradeRateEt, maxFeeEt;
	/**
	 * mercTypeCodes follows mercTypeNames position by position, e.g. index 3 pairs "一般类" with
	 * "COMMON"; yesNoLabels feeds the pre-authorization dialog.
	 */
	String[] mercTypeNames = { "民生类", "批发类", "房车类", "一般类", "餐娱类", "公益类" },
			mercTypeCodes = { "LIVELIHOOD", "WHOLESALE", "HOUSECAR", "COMMON",
					"FOODENTERTAIN", "PUBLICGOOD" }, yesNoLabels = { "是", "否" };

	/**
	 * Given to the step bar. PosTariffHandler finishes the top activity on message 160 and takes
	 * 162 as the next button.
	 */
	private Handler handler = new PosTariffHandler(this);

	private void initViews() {
		stepBar = new TitleWithTipHeader(this, handler, "费率信息", "上一步", "下一步");
		stepBar.hideContent();

		tradeRateEt = (EditText) findViewById(R.id.pos_tariff_trade_et);
		maxFeeEt = (EditText) findViewById(R.id.pos_tariff_max_fee_et);
		mercTypeTv = (TextView) findViewById(R.id.pos_tariff_merc_type_tv);
		preopenTv = (TextView) findViewById(R.id.pos_tariff_preopen_tv);

		findViewById(R.id.pos_tariff_merc_type_ll)
				.setOnClickListener(this);
		findViewById(R.id.pos_tariff_merc_type_arrow)
				.setOnClickListener(this);

		findViewById(R.id.pos_tariff_preopen_ll)
				.setOnClickListener(this);
		findViewById(R.id.pos_tariff_preopen_arrow)
				.setOnClickListener(this);

		// Also triggered by PosTariffHandler on message 162 through performClick, so both routes
		// run the same checks.
		findViewById(R.id.next_btn).setOnClickListener(this);
	}

	private void fillViews() {
		mercTypeTv.setText(posInfo.getMercTypeStr());
		tradeRateEt.setText(posInfo.getTranRate());
		maxFeeEt.setText(posInfo.getCappedFee());
		preopenTv.setText(posInfo.getIsPreAuhtStr());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pos_tariff_merc_type_ll:
		case R.id.pos_tariff_merc_type_arrow:
			// The boolean tells PosTariffSelectListener which dialog answered: true for merchant
			// category, false for pre-authorization.
			new ItemDialog(this, mercTypeNames).buildDialog(
					new PosTariffSelectListener(this, true), "请选择商户类别").show();
			break;
		case R.id.pos_tariff_preopen_ll:
		case R.id.pos_tariff_preopen_arrow:
			new ItemDialog(this, yesNoLabels).buildDialog(
					new PosTariffSelectListener(this, false), "是否开通预授权").show();
			break;
		case R.id.next_btn:
			String mercType = mercTypeTv.getText().toString();
			String tradeRate = tradeRateEt.getText().toString().trim();
			String maxFee = maxFeeEt.getText().toString().trim();
			String preopen = preopenTv.getText().toString();
			// Checks run category, rate, fee, pre-authorization; the first empty one shows its
			// toast and nothing is saved or started.
			if (!TextUtils.isEmpty(mercType)) {
				if (!TextUtils.isEmpty(tradeRate)) {
					if (!TextUtils.isEmpty(maxFee)) {
						if (!TextUtils.isEmpty(preopen)) {
							posInfo.setMercTypeStr(mercType);
							posInfo.setTranRate(tradeRate);
							posInfo.setCappedFee(maxFee);
							posInfo.setIsPreAuhtStr(preopen);
							// Saved before starting the next page so it can load the updated
							// record by the same index.
							PrefsHelper.putString(this, posInfo.getIndex(),
									new Gson().toJson(posInfo));
							Intent intent = new Intent(this,
									SignBankAccountActivity.class);
							intent.putExtra("posInfoIndex", posInfo.getIndex());
							intent.putExtra("TYPE", "POS");
							startActivity(intent);
						} else {
							ToastUtil.showShortToast(this, "请选择是否开通预授权");
						}
					} else {
						ToastUtil.showShortToast(this, "请填写封顶手续费");
					}
				} else {
					ToastUtil.showShortToast(this, "请填写交易费率");
				}
			} else {
				ToastUtil.showShortToast(this, "请选择商户类别");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pos_tariffinfo);

		launchIntent = getIntent();
		posInfoIndex = launchIntent.getStringExtra("posInfoIndex");
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String json = PrefsHelper.getString(this, posInfoIndex, "");
		posInfo = new Gson().fromJson(json, ApplyMercPosInfo.class);
		// Only a stored category triggers fillViews, so a fresh record leaves the inputs as they
		// are.
		if (!TextUtils.isEmpty(posInfo.getMercTypeStr())) {
			fillViews();
		}
	}

}
