/*
 * Shows the outcome of a merchant sign-up, filled from intent extras. The "TYPE" extra picks the
 * layout and the data source, and the "isSynSuccess" extra decides whether the next button
 * finishes the screen or resends the picture sync for mercNum. onCreate reads every extra before
 * initViews and fillInfo, because both branch on type and synSuccess. On the non-POS side, a
 * clickable phrase in the tip text is linked to a BindTerminalClickListener.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.QposApi;
import cn.elrazo.ipartner.api.agent.MerchantRequest;
import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.LinkTextHelper;

public class SignApplyResultActivity extends BaseActivity {

	private TitleHeader titleHeader;
	private Handler handler = new SignApplyResultHandler(this);
	private TextView mercNameText, legalPersonText, addressText, tariffText,
			resultTipText;
	private LinearLayout legalPersonLayout;
	Button nextButton;
	Intent intent;
	private String type;
	private ApplyMercQposInfo qposInfo;
	private ApplyMercPosInfo posInfo;
	private QposApi merchantApi;
	private SignApplyResultCallback callback;
	String mercNum; // 商户编号
	/**
	 * Only the exact string "SUCCESS" counts; null or any other value gives the sync label and the
	 * sync action.
	 */
	String synSuccess;

	private void initViews() {
		titleHeader = new TitleHeader(this, handler, "申请成功", false);
		mercNameText = (TextView) findViewById(R.id.mercname_tv);
		legalPersonText = (TextView) findViewById(R.id.legalp_tv);
		addressText = (TextView) findViewById(R.id.address_tv);
		tariffText = (TextView) findViewById(R.id.tariff_tv);
		resultTipText = (TextView) findViewById(R.id.result_tip_tv);
		legalPersonLayout = (LinearLayout) findViewById(R.id.legalp_ll);
		nextButton = (Button) findViewById(R.id.next_btn);
		if ("SUCCESS".equals(synSuccess)) {
			nextButton.setText("完成");
		} else {
			nextButton.setText("同步图片");
		}
		// Only "POS" hides the legal person row, so any other type, null included, takes this
		// QPOS-style branch. fillInfo, by contrast, uses posInfo for every type except "QPOS".
		if ("POS".equals(type)) {
			legalPersonLayout.setVisibility(View.GONE);
			resultTipText
					.setText("商户签约申请提交成功，我们会在2个工作日内完成审核，并通知商户审核结果");
		} else {
			legalPersonLayout.setVisibility(View.VISIBLE);
			LinkTextHelper.setClickableText(this, resultTipText,
					"商户签约申请提交成功，绑定终端即可开始交易，或者在商户详情也可为商户绑定终端",
					"绑定终端",
					getResources().getColor(R.color.blue_light), true, 0.0F,
					new BindTerminalClickListener(this));
		}
		nextButton.setOnClickListener(this);

	}

	private void fillInfo() {
		String mercName = "", rateCodeStr = "", maxFeeStr = "", legalPerson = "", address = "";
		// The info object that matches type must be present, because its getters are called
		// without a null check. legalPerson stays empty on the POS side.
		if ("QPOS".equals(type)) {
			mercName = qposInfo.getMercName();
			legalPerson = qposInfo.getLinkName();
			address = qposInfo.getManaProvinceStr()
					+ qposInfo.getManaCityStr() + qposInfo.getManaCountyStr()
					+ qposInfo.getManaAddres();
			rateCodeStr = qposInfo.getRateCodeStr();
			maxFeeStr = qposInfo.getMaxFeeStr();
		} else {
			mercName = posInfo.getMercName();
			address = posInfo.getShopFirstAddress();
			rateCodeStr = posInfo.getTranRate();
			maxFeeStr = posInfo.getCappedFee();
		}

		mercNameText.setText(mercName);
		legalPersonText.setText(legalPerson);
		addressText.setText(address);
		// The cap suffix is dropped when maxFeeStr is null, empty or "0". For example, rate "0.6%"
		// with cap "20" shows "0.6% 20封顶", and with cap "0" it shows just "0.6%".
		tariffText
				.setText(rateCodeStr
						+ ("0".equals(maxFeeStr) || TextUtils.isEmpty(maxFeeStr) ? ""
								: " " + maxFeeStr + "封顶"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate and passes one less than ActivityStack's count, so with
		// 4 tracked activities it asks to finish the top 3.
		ActivityStack.getInstance().finishTopActivities(
				ActivityStack.getInstance().getActivityCount() - 1);
		super.onCreate(savedInstanceState);
		merchantApi = new MerchantRequest();
		intent = getIntent();
		type = intent.getStringExtra("TYPE");
		qposInfo = (ApplyMercQposInfo) intent.getSerializableExtra("qposInfo");
		posInfo = (ApplyMercPosInfo) intent.getSerializableExtra("posInfo");
		mercNum = (String) intent.getSerializableExtra("mercNum");
		synSuccess = (String) intent.getSerializableExtra("isSynSuccess");
		setContentView(R.layout.activity_sign_result);
		initViews();
		fillInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn:
			// This reads the same flag as initViews, so the label set there matches the action
			// taken here.
			if ("SUCCESS".equals(synSuccess)) {
				ActivityStack.getInstance().finishTopActivity();
			} else {
				// Each press creates a new callback, and the sync goes out as merchantApi.syncPictures
				// with mercNum.
				callback = new SignApplyResultCallback(this, this,
						BaseResponse.class, "synpic");
				merchantApi.syncPictures(mercNum, callback);
				titleHeader.resetTitle();
			}
			break;
		default:
			break;
		}
	}


}
