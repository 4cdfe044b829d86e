/*
 * Collects a feedback entry: a type picked from a server-supplied list, a title, the content, and
 * an optional phone or email contact chosen by radio buttons. The type list is fetched on the
 * first tap of the type row, and the picker is built from typeNames after that. Submit checks the
 * fields in a fixed order and sends them through submitFeedback. Both requests and their callbacks
 * are created lazily, and onCancel cancels whichever of the two APIs exists.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.ListInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.QueryListInfo;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.net.agent.AgentApiImpl;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;
import cn.elrazo.ipartner.widget.ItemDialog;
import cn.elrazo.ipartner.widget.TitleNormal;

import java.util.List;

/**
 * 意见反馈
 * 
 * @ClassName FeedbackActivity
 */
public class FeedbackActivity extends BaseActivity implements OnCheckedChangeListener {

	private PosApi typeQueryApi;
	private FeedbackListCallback typesCallback;
	private AgentApi submitApi;
	private FeedbackCallback submitCallback;

	List<ListInfo> feedbackTypes;
	String[] typeNames;
	String selectedType;

	private ItemDialog typePicker;
	private Builder pickerDialog;
	TextView typeTv;
	TextView contentCountTv;
	private EditText contentEt;
	private EditText phoneEt;
	private EditText titleEt;
	private RadioGroup contactRadioGroup;

	/**
	 * Holds No, Telephone or Email as set by onCheckedChanged; it is sent as is and decides which
	 * check applies to the text in phoneEt.
	 */
	private String contactType = "No"; // 无、电话、邮箱
	private Handler handler = new FeedbackHandler(this);

	private void initViews() {
		TitleNormal titleNormalHeader = (TitleNormal) findViewById(R.id.feedback_title);
		titleNormalHeader.setHandler(handler);
		titleNormalHeader.setLeftText("");
		titleNormalHeader.setTitle("意见反馈");

		// 各控件
		typeTv = (TextView) findViewById(R.id.feedback_type_tv);
		contentCountTv = (TextView) findViewById(R.id.tv_suggestion);
		contentEt = (EditText) findViewById(R.id.feedback_content_et);
		phoneEt = (EditText) findViewById(R.id.feedback_phone_et);
		titleEt = (EditText) findViewById(R.id.feedback_content_title);
		contactRadioGroup = (RadioGroup) findViewById(R.id.feedback_rg);
		contactRadioGroup.setOnCheckedChangeListener(this);

		contentEt.addTextChangedListener(new ContentWatcher(this));
		((LinearLayout) findViewById(R.id.feedback_type_ll)).setOnClickListener(this);
		((ImageView) findViewById(R.id.feedback_type_arrow)).setOnClickListener(this);
		((ImageView) findViewById(R.id.feedback_phone_clear_iv)).setOnClickListener(this);
		((Button) findViewById(R.id.feedback_submit)).setOnClickListener(this);
	}

	/**
	 * The dialog is built on the first call and reused, so it keeps the names it was first given.
	 */
	public void showTypePicker() {
		if (typePicker == null) {
			typePicker = new ItemDialog(this, typeNames);
			pickerDialog = typePicker.buildDialog(new FeedbackTypeSelectListener(this), "反馈类型");
		}
		pickerDialog.show();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (typeQueryApi != null) {
			typeQueryApi.cancel();
		}

		if (submitApi != null) {
			submitApi.cancel();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Phone and email both use phoneEt. Choosing either one focuses it and opens the keyboard,
		// while the no-contact choice drops focus and hides the keyboard.
		if (checkedId == R.id.feedback_rb2) {
			contactType = "Telephone";
			phoneEt.requestFocus();
			imm.showSoftInput(phoneEt, 0);
		} else if (checkedId == R.id.feedback_rb1) {
			contactType = "No";
			contentEt.clearFocus();
			phoneEt.clearFocus();
			imm.hideSoftInputFromWindow(phoneEt.getWindowToken(), 0);
		} else if (checkedId == R.id.feedback_rb3) {
			contactType = "Email";
			phoneEt.requestFocus();
			imm.showSoftInput(phoneEt, 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_type_ll:
		case R.id.feedback_type_arrow:
			// With no names yet, the types have not been loaded, so the list is requested; the API
			// and callback are made once and reused on retries.
			if (typeNames == null || typeNames.length == 0) {
				if (this.typeQueryApi == null) {
                    typeQueryApi = new AgentRequest();
					typesCallback = new FeedbackListCallback(this, this, QueryListInfo.class, "获取反馈类型");
				}
				typeQueryApi.queryList("FEEDBACK", "", typesCallback);
			} else {
				showTypePicker();
			}
			break;
		case R.id.feedback_phone_clear_iv:
			phoneEt.setText("");
			break;
		case R.id.feedback_submit:
			String content = contentEt.getText().toString().trim();
			String phoneOrEmail = phoneEt.getText().toString().trim();
			String title = titleEt.getText().toString().trim();
			
			// Checks stop at the first failure, in this order: a title of at least 5 characters, a
			// chosen type, content of at least 10 characters, then the contact. For example, with
			// Telephone chosen and the field holding 123, submit stops with the phone message.
			if (title.length() < 5) {
	            ToastUtil.showShortToast(this, "标题不低于5个字");
	            return;
	        } 
			// selectedType is null until a type is picked, and TextUtils.isEmpty treats null as
			// empty.
			if (TextUtils.isEmpty(selectedType)) {
				ToastUtil.showShortToast(this, "请选择反馈类型");
				return;
			} else if (TextUtils.isEmpty(content)) {
				ToastUtil.showShortToast(this, "反馈内容不能为空");
				return;
			} else if (!TextUtils.isEmpty(content) && content.length() < 10) {
				ToastUtil.showShortToast(this, "反馈内容不低于10个字");
				return;
			} else if ("Telephone".equals(contactType) && (TextUtils.isEmpty(phoneOrEmail) || !Validator.isMobileNumber(phoneOrEmail))) {
				ToastUtil.showShortToast(this, "手机号码不能为空或者格式错误");
				return;
			} else if ("Email".equals(contactType) && (TextUtils.isEmpty(phoneOrEmail) || !Validator.isEmail(phoneOrEmail))) {
				ToastUtil.showShortToast(this, "邮箱不能为空或者格式错误");
				return;
			}

			if (submitApi == null) {
                submitApi = new AgentApiImpl();
				submitCallback = new FeedbackCallback(this, this, BaseResponse.class, "反馈提交");
			}

			// With the no-contact choice an empty string is sent in place of the text in phoneEt,
			// even if the field still holds something.
			submitApi.submitFeedback(GlobalParams.loginName, selectedType, content, contactType, contactType.equals("No") ? "" : phoneOrEmail, title, submitCallback);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		initViews();
	}
}
