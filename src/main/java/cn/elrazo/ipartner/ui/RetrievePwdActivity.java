/*
 * Runs the forgotten-password screen in two steps: the send button validates name and phone and
 * calls findPassword, and the confirm button also validates a four-character SMS code and calls
 * resetPassword. Each request gets a new callback holding this activity. A 60-second countdown
 * with 1-second ticks is built in initViews and cancelled in onDestroy; the title bar gets this
 * activity's handler.
 */
package cn.elrazo.ipartner.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.agent.AgentApiImpl;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;
import cn.elrazo.ipartner.widget.CustomDialog;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 找回密码界面
 * 
 */
public class RetrievePwdActivity extends BaseActivity {

	private EditText usernameEdit;
	private EditText phoneEdit;
	private EditText smsCodeEdit;
	Button sendSmsButton;
	private Button confirmButton;
	CountDownTimer countDownTimer;
	long timeLeft;
	CustomDialog resetDoneDialog;
	private RelativeLayout errorLayout;
	
	/**
	 * Each send or confirm tap replaces these with a fresh callback.
	 */
	private SendSmsCallback smsCallback;
	private ResetPwdCallback resetCallback;
	private AgentApi userService;
	
	private Handler handler = new RetrievePwdHandler(this);
	
	private void initViews(){
		TitleNormal title = (TitleNormal) findViewById(R.id.retrieve_title);
		title.setHandler(handler);
		title.setLeftText("返回");
		title.setTitle("忘记密码");
		// 错误提示
		errorLayout = (RelativeLayout) findViewById(R.id.retrieve_phone_error_rl);
		
		usernameEdit = (EditText) findViewById(R.id.retrieve_username_et);
		phoneEdit = (EditText) findViewById(R.id.retrieve_phone_et);
		smsCodeEdit = (EditText) findViewById(R.id.retrieve_smssvalid_et);
		sendSmsButton = (Button) findViewById(R.id.retrieve_smssvalid_send_btn);
		confirmButton = (Button) findViewById(R.id.retrieve_confirm_btn);
		ImageView usernameClearImg = (ImageView) findViewById(R.id.retrieve_username_clear_iv);
		ImageView phoneClearImg = (ImageView) findViewById(R.id.retrieve_phone_clear_iv);
		usernameClearImg.setOnClickListener(this);
		phoneClearImg.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// 60000 ms in all, ticking every 1000 ms; it is created here, not started.
		countDownTimer = new SmsCountDownTimer(this,60 * 1000, 1000);
	}
	
	/**
	 * 对用户输入进行检查
	 * @param username 用户名
	 * @param phone 手机号
	 * @param smsCode 验证码
	 * @param checkCode true 检查验证码  false 不检查验证码
	 * @return 是否通过检查
	 */
	private boolean validateInputs(String username,String phone,String smsCode,boolean checkCode){
		if (TextUtils.isEmpty(username)) {
			ToastUtil.showShortToast(this, "请输入用户名");
			return false;
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.showShortToast(this, "请输入手机号");
			return false;
		} else if (!Validator.isMobileNumber(phone)) {
			ToastUtil.showShortToast(this, "请输入正确的手机号码");
			return false;
		}else if (checkCode && TextUtils.isEmpty(smsCode)) {
			ToastUtil.showShortToast(this, "请输入验证码");
			return false;
		} else if (checkCode && smsCode.length() != 4) {
			ToastUtil.showShortToast(this, "请输入4位验证码");
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// All three fields are read untrimmed before the switch, even for a clear tap, and reach
		// validation and the request as typed.
		String username = usernameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String smsCode = smsCodeEdit.getText().toString();
		switch (v.getId()) {
		case R.id.retrieve_username_clear_iv:
			usernameEdit.setText("");
			break;
		case R.id.retrieve_phone_clear_iv:
			phoneEdit.setText("");
			break;
		case R.id.retrieve_smssvalid_send_btn:
			//发送短信验证码
			if(validateInputs(username,phone,null,false)){
				smsCallback = new SendSmsCallback(this);
				userService.findPassword(username, phone, smsCallback);
			}
			break;
		case R.id.retrieve_confirm_btn:
			if(validateInputs(username,phone,smsCode,true)){
				resetCallback = new ResetPwdCallback(this);
				// The argument order here is username, smsCode, phone, unlike findPassword(username,
				// phone, ...) above.
				userService.resetPassword(username, smsCode, phone, resetCallback);
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrieve_pwd);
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
