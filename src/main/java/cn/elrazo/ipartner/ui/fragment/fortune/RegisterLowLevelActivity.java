/*
 * Registers a lower-level partner with two requests that share one callback field. Send checks
 * name and phone and asks for an SMS code. Register also sends the code and the current user's id
 * and name. RegisterLowLevelCallback carries its tag back to onResult: an "sms" answer starts the
 * countdown, and any other answer toasts rspMsg and closes the page. onDestroy cancels the
 * countdown.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.api.agent.AgentRequests;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.net.TerminalApi;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;

/**
 * 注册下级业务员: name and phone, an SMS code sent to that phone, then the registration.
 */
public class RegisterLowLevelActivity extends BaseActivity {

	private TitleHeader titleHeader;
	private Handler handler = new RegisterLowLevelHandler(this);

	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText smsCodeEdit;
	Button sendSmsBtn;
	private Button submitBtn;
	/**
	 * Seconds left on the send button, written by VerifyCodeTimer.
	 */
	long smsWaitSeconds;
	private CountDownTimer timer;

	private TerminalApi partnerService;
	private RegisterLowLevelCallback requestCallback;

	private void initViews() {
		titleHeader = new TitleHeader(this, handler, "注册下级业务员", true);
		nameEdit = (EditText) findViewById(R.id.partner_name_et);
		phoneEdit = (EditText) findViewById(R.id.partner_phone_et);
		smsCodeEdit = (EditText) findViewById(R.id.partner_smscode_et);
		sendSmsBtn = (Button) findViewById(R.id.partner_sms_send_btn);
		sendSmsBtn.setOnClickListener(this);
		submitBtn = (Button) findViewById(R.id.partner_register_btn);
		submitBtn.setOnClickListener(this);
		// 60,000 ms in 1,000 ms steps. timer.start() reuses this one object for every code sent.
		timer = new VerifyCodeTimer(this, 60 * 1000, 1000);
	}

	/**
	 * Checks run in order and only the first problem is toasted: empty name, then empty phone,
	 * then a phone Validator.isMobileNumber rejects.
	 */
	private boolean checkInput(String name, String phone) {
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showShortToast(this, "请输入下级业务员姓名");
			return false;
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.showShortToast(this, "请输入手机号");
			return false;
		} else if (!Validator.isMobileNumber(phone)) {
			ToastUtil.showShortToast(this, "请输入正确的手机号");
			return false;
		}
		return true;
	}

	/**
	 * "sms": the code was sent, so the countdown starts. Otherwise the partner was registered.
	 */
	void onResult(BaseResponse response, String tag) {
		// Any tag other than "sms" counts as a finished registration, so only these two tags are
		// used.
		if ("sms".equals(tag)) {
			timer.start();
		} else {
			ToastUtil.showShortToast(this, response.getRspMsg());
			ActivityStack.getInstance().finishTopActivity();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Trimmed, so a name or phone made only of spaces counts as empty.
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.partner_sms_send_btn:
			if (checkInput(name, phone)) {
				// Each request gets a new callback with its own tag, and the field always refers
				// to the latest.
				requestCallback = new RegisterLowLevelCallback(this, this, BaseResponse.class, "sms");
				// nextLevelVail.dow: prePartnerName, nextPartnerName, phoneNum
				partnerService.validateNextLevelPartner(GlobalParams.agentName, name, phone, requestCallback);
			}
			break;
		case R.id.partner_register_btn:
			String smsCode = smsCodeEdit.getText().toString().trim();
			if (checkInput(name, phone)) {
				// The SMS code is required only for registration; the send button never reads it.
				if (TextUtils.isEmpty(smsCode)) {
					ToastUtil.showShortToast(this, "请输入短信验证码");
					return;
				}
				requestCallback = new RegisterLowLevelCallback(this, this, BaseResponse.class, "register");
				// createNextLevelPartner.dow, in the order of its keys: nextPartnerName, sendCode,
				// phoneNum, agentId, prePartnerName
				partnerService.createNextLevelPartner(name, smsCode, phone, GlobalParams.userId, GlobalParams.agentName,
						requestCallback);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_low_level);
		// partnerService is set before initViews registers the click listeners, so no click can
		// reach onClick without it.
		partnerService = new AgentRequests();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// A countdown still running would go on updating this page's button after it is gone.
		timer.cancel();
		super.onDestroy();
	}
}
