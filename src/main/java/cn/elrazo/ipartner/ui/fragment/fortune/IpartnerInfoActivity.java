/*
 * Shows one junior partner's details, looked up by the loginName extra from the starting Intent.
 * onCreate binds the views, and then loadData sends queryAgentInfo with a callback built for
 * UserInfoBean. showInfo fills the views from that response, makes the content visible and only
 * then makes the two phone fields clickable. Tapping a phone field records its number and opens a
 * reused confirmation dialog, and onCancel cancels the pending request.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.UserInfoBean;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.agent.AgentApiImpl;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.widget.CustomDialog;
import cn.elrazo.ipartner.header.TitleHeader;

/**
 * 合伙人详情
 * 
 */
public class IpartnerInfoActivity extends BaseActivity {
	private LinearLayout contentLayout;
	private TextView nameText;
	private TextView mobileText;
	private TextView emailText;
	private TextView provinceText;
	private TextView cityText;
	private TextView countryText;
	private TextView regTimeText;
	private TextView branchText;
	private ImageView openStatusImage;
	private TextView checkStatusText;
	private TextView checkPassTimeText;
	private TextView branchTelText;// 分公司电话

	/**
	 * 页面间传递的数据
	 */
	Intent intent;
	/**
	 * Number taken from the tapped phone field; it is package-visible and set before the dialog
	 * opens, so it matches the field tapped last.
	 */
	String selectedNumber;

	// 下级合伙人用户登录名称id
	private String loginName;
	/**
	 * Created on the first tap and reused; each later tap only swaps its message.
	 */
	private CustomDialog callDialog;
	private Handler handler = new IpartnerInfoHandler(this);
	private TitleHeader titleHeader;
	private AgentApi requester;
	private IpartnerInfoCallback callback;

	private void initView() {
		titleHeader = new TitleHeader(this, handler, "\u8be6\u7ec6\u4fe1\u606f", true);

		contentLayout = (LinearLayout) findViewById(R.id.content_ll);
		nameText = (TextView) findViewById(R.id.pname_tv);
		mobileText = (TextView) findViewById(R.id.mobile_tv);
		emailText = (TextView) findViewById(R.id.email_tv);
		provinceText = (TextView) findViewById(R.id.prov_tv);
		cityText = (TextView) findViewById(R.id.city_tv);
		countryText = (TextView) findViewById(R.id.country_tv);
		regTimeText = (TextView) findViewById(R.id.regtime_tv);
		branchText = (TextView) findViewById(R.id.branchcomp_tv);
		checkStatusText = (TextView) findViewById(R.id.checkstatus_tv);
		openStatusImage = (ImageView) findViewById(R.id.openstatus_iv);
		checkPassTimeText = (TextView) findViewById(R.id.check_passtime_tv);
		branchTelText = (TextView) findViewById(R.id.branchcomp_tel_tv);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		requester = new AgentApiImpl();
		callback = new IpartnerInfoCallback(this, this,
				UserInfoBean.class, "\u83b7\u53d6\u4e0b\u7ea7\u5408\u4f19\u4eba\u4fe1\u606f");
		// Sent once per onCreate; the second argument is always an empty string here.
		requester.queryAgentInfo(loginName, "", callback);
	}

	/**
	 * 展示用户详细信息
	 * 
	 * @param response
	 */
	public void showInfo(BaseResponse response) {
		// Made visible here, once a response has arrived.
		contentLayout.setVisibility(View.VISIBLE);

		// The cast needs the response to be a UserInfoBean, the class given to the callback in
		// loadData.
		UserInfoBean partnerBean = (UserInfoBean) response;
		nameText.setText(partnerBean.getAgentName());
		mobileText.setText(partnerBean.getTelehpone());//手机号
		// Click listeners are attached only here, so the phone fields respond to taps only after
		// the data is shown.
		mobileText.setOnClickListener(this);
		emailText.setText(partnerBean.getEmail());//邮箱
		provinceText.setText(partnerBean.getCn_province());//省
		cityText.setText(partnerBean.getCn_city());//市
		countryText.setText(partnerBean.getCn_district());//区县
		// Keeps only the text before the first space; a value with no space is shown whole.
		regTimeText.setText(partnerBean.getRegTime().split(" ")[0]);//注册时间
		branchText.setText(partnerBean.getCn_branchname());//分公司名称
		branchTelText.setText(partnerBean.getBranchtel());//分公司电话号码
		branchTelText.setOnClickListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// requester stays null until loadData runs, hence the check.
		if (requester != null) {
			requester.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		String message = "";
		// Only the two phone fields are handled; any other id leaves message empty and
		// selectedNumber unchanged before the dialog shows.
		switch (v.getId()) {
		case R.id.mobile_tv:
			selectedNumber = mobileText.getText().toString();//手机号
			message = "\u8054\u7cfb\u4e0b\u7ea7\u4e1a\u52a1\u5458\uff1f";

			break;
		case R.id.branchcomp_tel_tv:
			selectedNumber = branchTelText.getText().toString();// 分公司电话
			message = "\u8054\u7cfb\u4e0b\u7ea7\u4e1a\u52a1\u5458\u5206\u516c\u53f8\uff1f";

			break;
		}

		if (callDialog == null) {
			callDialog = new CustomDialog(this);
			callDialog.setConfirmButton("\u62e8\u6253", new IpartnerInfoCallListener(this));
			callDialog.setCancelButton("\u53d6\u6d88", null);
		}
		callDialog.setMessage(message);
		callDialog.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ipartnerinfo);

		// 获取上一个页面传递过来的数据
		intent = getIntent();
		// loginName must be read before loadData, which sends it in the request.
		loginName = intent.getStringExtra("loginName");

		initView();
		loadData();
	}
}
