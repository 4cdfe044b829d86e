/*
 * Collects the SMS code that confirms an online order payment and shows the result. onCreate reads
 * the order number, price and card-holder data from the intent, builds the views, sends the
 * pre-payment and starts the resend countdown. Each request is tagged with a name ("prepay", "sms"
 * or "pay") when its PaySmsCallback is built, and onResponse branches on that same name, so the
 * two must match. jumpToOrderInfo opens OrderInfoActivity in look-up mode for the same order.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.TerminalApi;
import cn.elrazo.ipartner.api.agent.AgentRequests;
import cn.elrazo.ipartner.bean.response.BankAuthBean;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.PrePayResultBean;
import cn.elrazo.ipartner.bean.response.ResResult;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.CustomDialog;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 短信验证
 */
public class PaySmsActivity extends BaseActivity {
	
	/**
	 * Confirms an online payment by SMS code. The pre-payment (fastPayToken) runs when the page opens and returns ordNo,
	 * which the resend and confirm requests then use.
	 */
	private TextView tvMobile;
	private EditText smsCodeInput;
	Button smsCodeBtn;
	private Button confirmBtn;
	private CountDownTimer countDownTimer;
	long smsWaitSeconds;
	private PaySmsCallback requestCallback;// 网络请求回调
	private TerminalApi apiService;// 网络请求接口
	/**
	 * Sent as the amount in confirmPay.
	 */
	private String price;// 价格
	/**
	 * Set only by the "prepay" branch of onResponse.
	 */
	private String ordNo;
	private String ordTermNo;// 订单号（传递过来的）
	private boolean isSending = false;
	private int retryCount = 0;
	private ResResult resResult;
	public Handler handler= new PaySmsHandler(this);

    private void initViews() {
		TitleNormal titleBar = (TitleNormal) findViewById(R.id.paysms_title);
        titleBar.setHandler(handler);
        titleBar.setLeftText("");
        titleBar.setTitle("付款确认");
        smsCodeInput = (EditText) findViewById(R.id.et_smscode);

		tvMobile = (TextView) findViewById(R.id.tv_mobile);
		// Appends the mobile number from the "bean" extra to the label text from the layout.
		tvMobile.setText(tvMobile.getText().toString()+resResult.getMobileno());

		smsCodeBtn = (Button) findViewById(R.id.btn_smscode);
		smsCodeBtn.setOnClickListener(this);
		confirmBtn = (Button) findViewById(R.id.btn_confirm);
		confirmBtn.setOnClickListener(this);
		// Created with 60000 and 1000; started in onCreate and again after each successful resend,
		// and cancelled in onDestroy.
		countDownTimer = new PaySmsCountDownTimer(this, 60000, 1000);
	}

    private void showDialog(String title, String message) {
		CustomDialog customDialog = new CustomDialog(this);
		customDialog.setTitle(title);
		customDialog.setMessage(message);
		customDialog.setCancelable(false);
		// Used for the payment result message; the dialog is made non-cancelable before its
		// confirm button gets PaySmsDialogListener.
		customDialog.setConfirmButton("确定", new PaySmsDialogListener(this));
		customDialog.show();
	}

	/**
	 * 跳转页面
	 */
	final void jumpToOrderInfo(){
		// The bundle matches what OrderInfoActivity.onCreate reads: "data" holding "orderTermNum"
		// and isCheckOrder true, so that page requests the order detail itself.
		Intent intent = new Intent(this, OrderInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("orderTermNum", ordTermNo);
		bundle.putBoolean("isCheckOrder", true);
		intent.putExtra("data", bundle);
		startActivity(intent);
	}


	/***********************************************
	 ***********************************************
	 ************* 在回调中跟界面相关的操作 *************
	 ***********************************************
     * @param requestName
     * @param baseResponse
     */
	public void onResponse(String requestName, BaseResponse baseResponse) {
		// Each branch first dismisses the progress display. A finished resend restarts the
		// countdown, and the pay result message goes to a dialog.
		if ("sms".equals(requestName)) {
			dismissProgress();
			countDownTimer.start();
		} else if ("pay".equals(requestName)) {
			dismissProgress();
			BankAuthBean bean = (BankAuthBean)baseResponse;
			showDialog("支付结果", bean.getRspMsg());
		} else if ("prepay".equals(requestName)) {
			dismissProgress();
			PrePayResultBean bean = (PrePayResultBean)baseResponse;
			ordNo = bean.getOrdNo();//ordNo用于后面发重发验证码和确认支付用
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_smscode:
			requestCallback = new PaySmsCallback(this, this, BaseResponse.class,
					"sms");
			apiService.resendPaySms(ordNo, requestCallback);
			break;
		case R.id.btn_confirm:
			// Empty or space-only input stops here with a toast, and no request is sent.
			String smsCode = smsCodeInput.getText().toString().trim();
			if (TextUtils.isEmpty(smsCode)) {
				ToastUtil.showShortToast(this, "请输入验证码");
				return;
			}
			requestCallback = new PaySmsCallback(this, this, BankAuthBean.class, "pay");
			// Sends the agent number, ordNo, price, login name and the trimmed code; the result
			// comes back tagged "pay".
			apiService.confirmPay(GlobalParams.agentNum, ordNo, price, GlobalParams.loginName, smsCode, requestCallback);
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_paysmscode);
		price = getIntent().getStringExtra("price");
		// The extras "price", "ordTermNo" and "bean" are required. bean supplies mobile, card
		// number, name and ID number for the pre-payment.
		ordTermNo = getIntent().getStringExtra("ordTermNo");
        resResult = (ResResult) getIntent().getSerializableExtra("bean");
		apiService = new AgentRequests();
		initViews();
        requestCallback = new PaySmsCallback(this, this, PrePayResultBean.class, "prepay");
        apiService.prePay(ordTermNo, GlobalParams.loginName, resResult.getMobileno(), resResult.getBankNo(), resResult.getUserName(), resResult.getIdcardNo(), requestCallback);// 手机号 银行卡号 姓名 身份证
        // The countdown starts as soon as the pre-payment is sent.
        countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		// A countdown still running would go on updating this page's button after it is gone.
		countDownTimer.cancel();
		super.onDestroy();
	}
}
