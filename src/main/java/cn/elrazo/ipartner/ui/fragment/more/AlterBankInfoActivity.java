/*
 * Lets the user change the bank account tied to GlobalParams.loginName. The page is prefilled from
 * intent extras, and the name and phone fields are locked. Each tap in onClick sets an action that
 * picks the path: fetch the bank list and show a picker, request an SMS code for the phone, or
 * submit the new card with the code. validateInput checks the input by rules that depend on that
 * action. The network results come back through the three callbacks made in onCreate.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.BanksBean;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.net.agent.AgentApiImpl;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.AppUtils;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;
import cn.elrazo.ipartner.widget.ItemDialog;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 修改银行账户信息
 * 
 * @ClassName AlterBankInfoActivity
 */
public class AlterBankInfoActivity extends BaseActivity {

	private AgentApi requestApi;
	private PosApi queryApi;
	private ItemDialog bankPicker;
	private Builder pickerDialog;
	private Intent intent;

	private BankListCallback banksCallback;
	private SmsCodeRequestCallback smsCallback;
	private AlterBankCallback alterCallback;

	/**
	 * Stays null until the bank list has been received; while it is null, tapping the bank row
	 * sends a new list query instead of opening the picker.
	 */
	BanksBean banksBean;
	String[] bankNames;

	String bankId;
	private EditText accountNameEt;
	private EditText cardNoEt;
	private EditText phoneEt;
	private EditText smsCodeEt;
	TextView bankNameTv;
	private LinearLayout openBankLayout;
	Button sendButton;
	private Button confirmButton;

	/**
	 * Made in initViews with a span of 60000 ms and a step of 1000 ms.
	 */
	CountDownTimer smsTimer;
	long smsSecondsLeft;

	private BankRequestAction action;

	public Handler handler = new AlterBankInfoHandler(this);

	/**
	 * For the SMS request only the phone is checked; the card and code rules apply to the other
	 * actions. Checks run in order and only the first failure is shown. A card of 16 to 19 digits
	 * passes; one of 15 or 20 digits fails.
	 */
	private boolean validateInput(String cardNo, String phone, String smscode) {
		if (action != BankRequestAction.GetSmssValid && TextUtils.isEmpty(cardNo)) {
			ToastUtil.showShortToast(this, "请输入开户账户");
		} else if (action != BankRequestAction.GetSmssValid && (cardNo.length() > 19 || cardNo.length() < 16)) {
			ToastUtil.showShortToast(this, "请输入正确的开户账号");
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.showShortToast(this, "请输入手机号");
		} else if (!Validator.isMobileNumber(phone)) {
			ToastUtil.showShortToast(this, "请输入正确的手机号");
		} else if (action != BankRequestAction.GetSmssValid && TextUtils.isEmpty(smscode)) {
			ToastUtil.showShortToast(this, "请输入短信验证码");
		} else {
			return true;
		}

		return false;
	}

	private void initViews() {
		TitleNormal titleNormalHeader = (TitleNormal) findViewById(R.id.register_title);
		titleNormalHeader.setHandler(handler);
		titleNormalHeader.setLeftText("取消");
		titleNormalHeader.setTitle("修改银行账户");

		accountNameEt = (EditText) findViewById(R.id.et_username);
		accountNameEt.setEnabled(false);
		cardNoEt = (EditText) findViewById(R.id.et_cardno);
		phoneEt = (EditText) findViewById(R.id.et_phone);
		phoneEt.setEnabled(false);
		smsCodeEt = (EditText) findViewById(R.id.et_smscode);
		bankNameTv = (TextView) findViewById(R.id.tv_company_type);
		openBankLayout = (LinearLayout) findViewById(R.id.ll_openbank);
		openBankLayout.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.btn_confirm_alter);
		confirmButton.setOnClickListener(this);

		AppUtils.addCardNumberFormatter(cardNoEt);
		smsTimer = new SmsCountDownTimer(this, 60000L, 1000L);
	}

	private void fillFromIntent() {
		intent = getIntent();
		accountNameEt.setText(intent.getStringExtra("accName"));
		cardNoEt.setText(intent.getStringExtra("accNum"));
		bankId = intent.getStringExtra("bankId");
		bankNameTv.setText(intent.getStringExtra("bankName"));
		phoneEt.setText(intent.getStringExtra("tel"));
	}

	/**
	 * The dialog is built once, on the first call that has names, and reused after that, so later
	 * changes to bankNames do not reach it.
	 */
	public void showBankPicker() {
		if (bankNames == null || bankNames.length == 0) {
			ToastUtil.showShortToast(this, "暂无银行信息");
		} else {
			if (bankPicker == null) {
				bankPicker = new ItemDialog(this, bankNames);
				pickerDialog = bankPicker.buildDialog(new BankSelectListener(this), "选择开户银行");
			}
			pickerDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here leave action as it was after the last tap.
		switch (v.getId()) {
		case R.id.ll_openbank:
			action = BankRequestAction.GetBank;
			break;
		case R.id.btn_send:
			action = BankRequestAction.GetSmssValid;
			break;
		case R.id.btn_confirm_alter:
			action = BankRequestAction.Alter;
			break;
		default:
			break;
		}

		if (action == BankRequestAction.GetBank) {
			if (banksBean == null) {
				queryApi.queryList("BANK", "", banksCallback);
			} else {
				showBankPicker();
			}
		} else {
			// Spaces are stripped so the formatted card number is measured and sent as digits
			// only; "6222 0000 1111 2222" becomes 16 characters.
			String cardNo = cardNoEt.getText().toString().trim().replace(" ", "");
			String phone = phoneEt.getText().toString().trim();
			String smscode = smsCodeEt.getText().toString().trim();
			if (validateInput(cardNo, phone, smscode)) {
				if (action == BankRequestAction.GetSmssValid) {
					requestApi.sendSmsCode(GlobalParams.loginName, phone, "BC", smsCallback);
				} else {
					requestApi.updateBankCard(GlobalParams.loginName, bankId, accountNameEt.getText().toString().trim(), cardNo, phone, smscode, alterCallback);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alter_bank_info);

		// Both APIs and all three callbacks are set here because onClick uses them without null
		// checks.
		requestApi = new AgentApiImpl();
        queryApi = new AgentRequest();
		banksCallback = new BankListCallback(this, this, BanksBean.class, "获取银行列表数据");
		smsCallback = new SmsCodeRequestCallback(this);
		alterCallback = new AlterBankCallback(this, this, BaseResponse.class, "提交修改银行卡数据");

		initViews();
		// Runs after initViews because it writes into the views found there; a missing extra
		// leaves bankId null.
		fillFromIntent();
	}

	@Override
	protected void onDestroy() {
		// A countdown still running would go on updating this page's button after it is gone.
		smsTimer.cancel();
		super.onDestroy();
	}
}
