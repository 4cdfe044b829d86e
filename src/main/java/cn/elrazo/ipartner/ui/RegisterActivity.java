/*
 * Runs the registration screen, where one click handler serves two buttons: the send-code and
 * confirm buttons each set action, then the shared path reads the fields, runs validateInputs for
 * that action and calls sendSmsCode or register on AgentApi with a new callback. The send path
 * checks only the phone number, the confirm path every field. A 60-second countdown with 1-second
 * ticks is built in initViews and cancelled in onDestroy, and the title bar gets this activity's
 * handler.
 */
package cn.elrazo.ipartner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.agent.AgentApiImpl;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.LinkTextHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 注册界面
 * 
 */
public class RegisterActivity extends BaseActivity {

	private RegisterSmsCallback registerCallback;
	CountDownTimer countDownTimer;
	long timeLeft;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText phoneEdit;
	private EditText smsCodeEdit;
	Button sendSmsButton;
	private Button confirmButton;
	private TextView provisionText;
	/**
	 * Set by the last button click and null until one is tapped; validateInputs and the request
	 * choice both depend on it.
	 */
	private RegisterAction action;
	private SmsSendCallback smsCallback;
	private AgentApi userService;
	public Handler handler = new RegisterHandler(this);
	
	private void initViews(){
		TitleNormal title = (TitleNormal) findViewById(R.id.register_title);
		title.setHandler(handler);
		title.setLeftText("返回");
		title.setTitle("注册");
		usernameEdit = (EditText) findViewById(R.id.register_username_et);
		passwordEdit = (EditText) findViewById(R.id.register_password_et);
		phoneEdit = (EditText) findViewById(R.id.register_phone_et);
		smsCodeEdit = (EditText) findViewById(R.id.register_smssvalid_et);
		provisionText = (TextView) findViewById(R.id.register_provision_tv);
		sendSmsButton = (Button) findViewById(R.id.register_smssvalid_send_btn);
		sendSmsButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.register_confirm_btn);
		confirmButton.setOnClickListener(this);
		// 60000 ms in all, ticking every 1000 ms; it is created here, not started.
		countDownTimer = new RegisterCountDownTimer(this,60 * 1000, 1000);
		LinkTextHelper.setClickableText(this,provisionText,
				"若点击确认注册按钮，即表示您已经确认并同意《在线宝合作协议》",
				"在线宝合作协议", getResources()
						.getColor(R.color.blue_light),this);
	}
	
	private boolean validateInputs(String username, String password,
			String phone, String smsCode){
		// Under GetSmssValid only the two phone checks apply, e.g. tapping send with an empty
		// username and a valid phone passes. Any other action value, null included, runs all eight
		// checks in order and stops at the first failure.
		if (action != RegisterAction.GetSmssValid
				&& TextUtils.isEmpty(username)) {
			ToastUtil.showShortToast(this, "请输入用户名");
			return false;
		} else if (action != RegisterAction.GetSmssValid
				&& !Validator.isAlphanumeric(username)) {
			ToastUtil.showShortToast(this, "用户名为英文和数字的组合");
			return false;
		} else if (action != RegisterAction.GetSmssValid
				&& TextUtils.isEmpty(password)) {
			ToastUtil.showShortToast(this, "请输入登录密码");
			return false;
		} else if (action != RegisterAction.GetSmssValid
				&& !Validator.isValidPassword(password)) {
			ToastUtil.showShortToast(this, "请设置6-16位包含数字、字母的登录密码");
			return false;
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.showShortToast(this, "请输入手机号");
			return false;
		} else if (!Validator.isMobileNumber(phone)) {
			ToastUtil.showShortToast(this, "请输入正确的手机号");
			return false;
		} else if (action != RegisterAction.GetSmssValid
				&& TextUtils.isEmpty(smsCode)) {
			ToastUtil.showShortToast(this, "请输入短信验证码");
			return false;
		} else if (action != RegisterAction.GetSmssValid
				&& smsCode.length() != 4) {
			ToastUtil.showShortToast(this, "请输入4位验证码");
			return false;
		}
		return true;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		// Returns at once so the terms link never reaches input validation.
		case R.id.register_provision_tv:
			Intent intent = new Intent(this,WebViewActivity.class);
			intent.putExtra("protocol", 1007);
			startActivity(intent);
			return;
		case R.id.register_smssvalid_send_btn:
			action = RegisterAction.GetSmssValid;
			break;
		case R.id.register_confirm_btn:
			action = RegisterAction.Register;
			break;
		}
		
		String username = usernameEdit.getText().toString().trim();
		// The password is not trimmed, unlike the other fields, so spaces count toward its length
		// and content checks.
		String password = passwordEdit.getText().toString();
		String phone = phoneEdit.getText().toString().trim();
		String smsCode = smsCodeEdit.getText().toString().trim();

		// If action is still null, the checks run but neither request is sent.
		if (validateInputs(username, password, phone, smsCode)) {
			if (action == RegisterAction.GetSmssValid) {
				smsCallback = new SmsSendCallback(this);
				// The username goes with the code request even though this path did not validate
				// it.
				userService.sendSmsCode(username, phone, "PR", smsCallback);
			} else if(action == RegisterAction.Register){
				registerCallback = new RegisterSmsCallback(this);
				userService.register(username, password, phone, smsCode, registerCallback);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		userService = new AgentApiImpl();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A countdown still running would tick on the views of the closed screen.
		countDownTimer.cancel();
	}

}
