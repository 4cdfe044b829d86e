/*
 * Runs the agent login screen: it starts an app-version check on creation, validates the typed
 * credentials, sends the login request and, from the server's answer, fills GlobalParams and opens
 * the next screen. Both network calls go through one AgentApi with a LoginRequestCallback whose
 * tag, "checkUpdate" or "login", tells handleResponse which bean to expect. An ACTIVE account has
 * its name saved and is handed to LoginThread, while other statuses get a freeze dialog.
 * handleLoginInfo maps the business-status list to QPOS and POS audit states, dismisses the
 * progress and starts either gesture setup or the home screen.
 */
package cn.elrazo.ipartner.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.AuditStatus;
import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.agent.AgentApiImpl;
import cn.elrazo.ipartner.bean.BusStatusInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.CheckUpdateBean;
import cn.elrazo.ipartner.bean.response.LoginInfo;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.AppUtils;
import cn.elrazo.ipartner.util.CaptchaGenerator;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.CustomDialog;

import java.util.List;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends BaseActivity {

	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText validEdit;
	private ImageView headImage;
	RelativeLayout loginErrorLayout;
	private CheckBox rememberCheck;
	/**
	 * 验证码布局
	 */
	RelativeLayout validLayout;
	/**
	 * 验证码
	 */
	ImageView validCodeImage;
	/**
	 * 验证码线
	 */
	View validLine;

	/**
	 * Replaced on each request: the version check and each login tap get a fresh callback carrying
	 * their own tag and response class.
	 */
	private LoginRequestCallback callback;
	CaptchaGenerator captcha;
	private AgentApi userService;
	private Intent intent;
	/**
	 * Trimmed user name taken at the login tap; saveLoginName persists this field, so it must be
	 * set before the request is sent.
	 */
	private String loginName;
	/**
	 * Built once and shared by both update dialogs, so the buttons bound on the first call stay on
	 * it; later calls only change the message and, for the forced case, cancelability.
	 */
	private CustomDialog updateDialog;
	/**
	 * Starts true and only handleLoginInfo sets it false; it reaches HomeActivity as the
	 * "qposOpenStaut" extra.
	 */
	private boolean qposOpen = true;

	/**
	 * Compares the installed version code with the server's appLevel parsed as int, so a
	 * non-numeric appLevel throws NumberFormatException. Example: installed 5 with appLevel "7"
	 * and isUpdate "true" gives the forced dialog; isUpdate "false" or null gives the optional
	 * one; appLevel "5" shows nothing.
	 */
	private void handleUpdateCheck(CheckUpdateBean data) {
		int currentVersion = AppUtils.getVersionCode(LoginActivity.this);
		int newVersion = Integer.parseInt(data.getAppLevel());
		if(currentVersion < newVersion){
			if ("true".equals(data.getIsUpdate())) {
				showForceUpdateDialog(data.getUrl());
			} else {
				showOptionalUpdateDialog(data.getUrl());
			}
		} 
	}

	/**
	 * Dialog that cannot be cancelled, even by an outside touch, whose confirm button gets the
	 * download url; the listener and url are bound only when the dialog is first created.
	 */
	private void showForceUpdateDialog(String url){
		if(updateDialog == null){
			updateDialog = new CustomDialog(this);
			updateDialog.setConfirmButton("确定", new LoginOpenUrlListener(
					this, url));
		}
		updateDialog.setCancelable(false);
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.setMessage("请更新后使用");
		updateDialog.show();
	}

	/**
	 * Offers the update with cancel and confirm buttons; like the forced dialog, its listeners are
	 * bound only on first creation.
	 */
	private void showOptionalUpdateDialog(String url) {
		if(updateDialog == null){
			updateDialog = new CustomDialog(this);
			updateDialog.setCancelButton("取消", new LoginCancelListener(this));
			updateDialog.setConfirmButton("确定", new RegisterOpenUrlListener(
					this, url));
		}
		updateDialog.setMessage("检查到新版本，是否更新？");
		updateDialog.show();
	}

	/**
	 * Only status "ACTIVE" proceeds: the name is saved and LoginThread runs with the response. Any
	 * other status, null included, stops the progress and shows a dialog that an outside touch
	 * cannot close.
	 */
	private void handleLogin(LoginInfo data) {
		if ("ACTIVE".equals(data.getStatus())) {
			saveLoginName();
			new LoginThread(this, data).start();
		} else {
			dismissProgress();
			CustomDialog dialog = new CustomDialog(this);
			dialog.setTitleWithIcon("账户冻结提醒", R.drawable.error_red);
			dialog.setMessage("当前账户由于安全原因已被冻结，详情请咨询客户热线：010-xxxxxxx");
			dialog.setConfirmButton("确定", new LoginDismissListener(this));
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}
	/**
	 * 密码输入框，用户名输入框进行检查
	 * @param name 用户名
	 * @param pwd 密码
	 * @return 是否能够进行登录网络请求
	 */
	private boolean validateInput(String name, String pwd) {
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showShortToast(this, "请输入用户名");
			return false;
		} else if (TextUtils.isEmpty(pwd)) {
			ToastUtil.showShortToast(this, "登录密码不能为空");
			return false;
		} else if(validLayout.getVisibility() == View.VISIBLE && !validEdit.getText().toString().trim().equals(captcha.getCode())){
			ToastUtil.showShortToast(this, "验证码错误");
			return false;
		}
		return true;
	}
	
	private void initViews(){
		// 错误提示
		loginErrorLayout = (RelativeLayout) findViewById(R.id.login_logon_error_rl);
		headImage = (ImageView) findViewById(R.id.login_head_iv);
		usernameEdit = (EditText) findViewById(R.id.login_username_et);
		passwordEdit = (EditText) findViewById(R.id.login_password_et);
		validLayout = (RelativeLayout) findViewById(R.id.login_valid_rl);
		validEdit = (EditText) findViewById(R.id.login_valid_et);
		validCodeImage = (ImageView) findViewById(R.id.login_valid_code_iv);
		validLine = findViewById(R.id.login_valid_line);
		rememberCheck = (CheckBox) findViewById(R.id.login_remenber_username_cb);
		ImageView usernameClearImg = (ImageView) findViewById(R.id.login_username_clear_iv);
		ImageView passwordClearImg = (ImageView) findViewById(R.id.login_password_clear_iv);
		TextView forgotPwdText = (TextView) findViewById(R.id.login_forgot_pwd_tv);
		Button loginBtn = (Button) findViewById(R.id.login_logon_btn);
		Button registerBtn = (Button) findViewById(R.id.login_register_btn);
		usernameClearImg.setOnClickListener(this);
		passwordClearImg.setOnClickListener(this);
		rememberCheck.setOnClickListener(this);
		forgotPwdText.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		// Prefills the saved name and ticks remember only when a non-empty name was saved.
		loginName = PrefsHelper.getString(this, "loginName", "");
		usernameEdit.setText(loginName);
		rememberCheck.setChecked(!TextUtils.isEmpty(loginName));
	}
	
	/**
	 * Reads the loginName field set by the login tap; an unticked box stores an empty name, which
	 * initViews later treats as nothing remembered.
	 */
	private void saveLoginName(){
		if (rememberCheck.isChecked()) {
			PrefsHelper.putString(this, "loginName", loginName);
		} else {
			PrefsHelper.putString(this, "loginName", "");
		}
	}

	/**
	 * Fades the error layout in over 1000 ms, then the single reverse repeat fades it out over
	 * another 1000 ms, 2 s in all; fillAfter keeps the final alpha.
	 */
	public void showLogonError() {
		loginErrorLayout.setVisibility(View.VISIBLE);
		final int duration = 1000;
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(duration);
		alphaAnim.setFillAfter(true);
		alphaAnim.setRepeatCount(1);
		alphaAnim.setRepeatMode(Animation.REVERSE);
		alphaAnim.setAnimationListener(new LoginFadeListener(this, alphaAnim));
		loginErrorLayout.startAnimation(alphaAnim);
	}
	
	/**
	 * Dispatches on the tag given to LoginRequestCallback: "login" casts to LoginInfo and any
	 * other tag to CheckUpdateBean, so a new request type needs its own branch here.
	 */
	public void handleResponse(String tag, BaseResponse data) {
		if("login".equals(tag)){
			handleLogin((LoginInfo) data);
		}else{
			handleUpdateCheck((CheckUpdateBean) data);
		}
		
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling a dialog aborts the pending AgentApi request.
		userService.cancel();
	}

	/**
	 * 设置账户信息
	 * 
	 * @param data 登录返回的账户信息
	 */
	void handleLoginInfo(LoginInfo data) {
		PrefsHelper.putString(this, "userId", data.getUserId());
		GlobalParams.loginName = data.getUserName();
		GlobalParams.userId = data.getUserId();
		// 代理商号
		GlobalParams.agentNum = data.getAgentNum();
		GlobalParams.agentName = data.getAgentName();
		GlobalParams.telephone = data.getTelephone();
		// 积分数
		GlobalParams.integralBalance = (int) Double.parseDouble(data
				.getIntegralBalance());
		// 积分等级
		GlobalParams.integralGrade = data.getIntegralGrade();
		// QPOS收益
		GlobalParams.qposShare = data.getQposShare();
		// pos机收益
		GlobalParams.posExtraShare = data.getPosExtraShare();
		// 结算总额
		GlobalParams.settleSum = data.getSettleSum();
		// 商户数量
		GlobalParams.merchantCount = data.getMerchantCount();
		// 代理商数量
		GlobalParams.agentCount = data.getAgentCount();
		// 部门编号
		GlobalParams.branchId = data.getBranchId();
		// 机构号
		GlobalParams.agentId = data.getAgentId();
		GlobalParams.showInfoEntry = "true"
				.equals(data.getIsShowLevel());
		// Null or empty amounts default to "0.00".
		GlobalParams.netMerchantByThisMonth = TextUtils.isEmpty(data.getNetMerchantByThisMonth()) ? "0.00" : data.getNetMerchantByThisMonth();
		GlobalParams.tradeAmountByThisMonth = TextUtils.isEmpty(data.getTradeAmountByThisMonth()) ? "0.00" : data.getTradeAmountByThisMonth();
		GlobalParams.allTradeAmount = TextUtils.isEmpty(data.getAllTradeAmount()) ? "0.00" : data.getAllTradeAmount();
		GlobalParams.tradeAmountByLastDay = TextUtils.isEmpty(data.getTradeAmountByLastDay()) ? "0.00" : data.getTradeAmountByLastDay();

		BusStatusInfo qposInfo = null, posInfo = null;
		// A missing or empty list marks both businesses UNOPEN.
		if(data.getBusStatus() == null||data.getBusStatus().size()==0){
			//如果获取不到业务状态则认为没有开通业务
			GlobalParams.qposStatus = AuditStatus.UNOPEN;
			GlobalParams.posStatus = AuditStatus.UNOPEN;
		}else{
		//busCheckSta  TOCHECK  已提交    BACK   已退回
		//busOpenSta   INACTIVE  未开通
			for (BusStatusInfo busInfo : data.getBusStatus()) {
					// Entries with busType "QPOS" go to qposInfo and every other type to posInfo;
					// a later entry of the same kind overwrites an earlier one.
					if("QPOS".equals(busInfo.getBusType())){
							qposInfo = busInfo ;
					}else{
							posInfo = busInfo;
					}
			}
			//不论是否开通业务都需要判断是否审核完毕
				if(qposInfo==null){
					GlobalParams.qposStatus = AuditStatus.UNOPEN;
				}else{
					// TOCHECK and BACK map to the matching AuditStatus; any other check status,
					// null included, counts as CHECKED.
					if("TOCHECK".equals(qposInfo.getBusCheckSta())){
						GlobalParams.qposStatus = AuditStatus.TOCHECK;
					}else{
						if("BACK".equals(qposInfo.getBusCheckSta())){
							GlobalParams.qposStatus = AuditStatus.BACK;
						}else{
							GlobalParams.qposStatus = AuditStatus.CHECKED;
						}
					}
				}
					
				if(posInfo==null){
					GlobalParams.posStatus = AuditStatus.UNOPEN;
				}else{
					// Same mapping as for QPOS.
					if("TOCHECK".equals(posInfo.getBusCheckSta())){
						GlobalParams.posStatus = AuditStatus.TOCHECK;
					}else{
						if("BACK".equals(posInfo.getBusCheckSta())){
							GlobalParams.posStatus = AuditStatus.BACK;
						}else{
							GlobalParams.posStatus = AuditStatus.CHECKED;
						}
					}
				}
			
					//如果业务中有对应的业务类型则判断是否开通
					if(qposInfo!=null&&"INACTIVE".equals(qposInfo.getBusOpenSta())){//表示未开通QPOS业务
						qposOpen = false;
					}
		}
		//关闭加载框 开始跳转
		dismissProgress();
		//判断是不是第一次安装
		System.out.println(PrefsHelper.getBoolean(this, "isFirstIn",true)+"--------------------------");
		// Reads as isFirstIn || (gesture allowed && no gesture password), since && binds tighter;
		// the first-install flag defaults to true and is cleared here so it triggers only once.
		// Only the HomeActivity path carries the message and qposOpenStaut extras.
		if(PrefsHelper.getBoolean(this, "isFirstIn",true)|| PrefsHelper.isGestureAllowed(this)&&TextUtils.isEmpty(PrefsHelper.getGesturePwd(this))){// 判断是否需要设置手势密码
			intent = new Intent(this, GestureSetActivity.class);
			PrefsHelper.putBoolean(this,"isFirstIn",false);
		} else {
			intent = new Intent(this, HomeActivity.class);
			intent.putExtra("message", data.getMessage());
			intent.putExtra("qposOpenStaut", qposOpen);
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ActivityStack.getInstance().finishAllButTop();
		userService = new AgentApiImpl();

		// 检查更新
		callback = new LoginRequestCallback(this, this, CheckUpdateBean.class, "checkUpdate");
		// Sent before the views are bound; the answer returns through handleResponse under the tag
		// "checkUpdate".
		userService.queryAppVersion(callback);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_username_clear_iv:
			usernameEdit.setText("");

			break;
		case R.id.login_password_clear_iv:
			passwordEdit.setText("");
			break;
		case R.id.login_valid_code_iv:
			validCodeImage.setImageBitmap(captcha.createImage());
			break;
		case R.id.login_remenber_username_cb:
			// Unticking clears the saved name at once; ticking saves nothing until an ACTIVE login
			// calls saveLoginName.
			if (!rememberCheck.isChecked()) {
				PrefsHelper.putString(this, "loginName", "");
			}
			break;
		case R.id.login_forgot_pwd_tv:
			intent = new Intent(this, RetrievePwdActivity.class);
			startActivity(intent);
			break;
		case R.id.login_logon_btn:
			// Both name and password are trimmed, so spaces around a password are dropped before
			// sending; the third login argument is an empty string.
			loginName = usernameEdit.getText().toString().trim();
			String pwd = passwordEdit.getText().toString().trim();
			if(validateInput(loginName,pwd)){
				callback = new LoginRequestCallback(this, this, LoginInfo.class, "login");
				userService.login(loginName, pwd, "", callback);
			}
			break;
		case R.id.login_register_btn:
			intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			break;

		}

	}
	
	
	
}
