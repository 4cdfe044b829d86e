/*
 * Collects a bank choice, card number and mobile number for the logged-in agent, validates them
 * and sends a card verification request; a reply tagged "auth" opens PaySmsActivity and finishes
 * the top activity. The bank list is requested on demand through posApi and shown in an ItemDialog
 * built from bankNames. The check goes through terminalApi with the holder name and ID card read
 * back from views that initViews filled from GlobalParams.agentName and the "idcardno" extra. The
 * activity itself is the click listener for every tappable view.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.net.TerminalApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.api.agent.AgentRequests;
import cn.elrazo.ipartner.bean.response.BankAuthBean;
import cn.elrazo.ipartner.bean.response.BanksBean;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.ResResult;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.WebViewActivity;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.LinkTextHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;
import cn.elrazo.ipartner.widget.ItemDialog;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 备注：鉴权器
 */

public class BankAuthActivity extends BaseActivity {

    private TextView cardHolderView;
    private TextView idCardView;
    private TextView moneyView;
    private EditText cardNoEdit;
    private EditText mobileEdit;
    private ImageView deleteCardNoButton;
    private ImageView deleteMobileButton;
    private Button nextButton;
    private TextView protocolView;
    /**
     * Package-private, like bankInfo, bankNames and bankCode, so other classes in this package can
     * read and set them.
     */
    TextView bankNameView;
    private TerminalApi terminalApi;
    private BankAuthCallback authCallback;
    private String ordNo;
    private String ordTermNo;
    BanksBean bankInfo;
    private BankListCallback bankListCallback;
    private PosApi posApi;
    /**
     * Labels for the bank dialog; if null or empty, showBankDialog shows a toast instead of a
     * dialog.
     */
    String[] bankNames;
    /**
     * checkInput rejects a submit while this is null or empty, before any other field is checked.
     */
    String bankCode;
    private ItemDialog bankItemDialog;
    private AlertDialog.Builder bankDialogBuilder;
    private boolean pending = false;
    private int counter = 0;
    /**
     * Created with the instance and handed to the title bar in initViews.
     */
    public Handler handler = new BankAuthHandler(this);

    /**
     * Acts only when type is "auth"; any other type is ignored and the progress dialog is left as
     * it is.
     */
    void onAuthResponse(String type, BaseResponse response) {
        if ("auth".equals(type)) {
            dismissProgress();
            // The cast assumes the "auth" reply is a BankAuthBean; any other subclass throws
            // ClassCastException.
            ordNo = ((BankAuthBean) response).getOrdNo();
            ResResult bean = new ResResult();
            bean.setIdcardNo(getIntent().getStringExtra("idcardno"));
            // The mobile and card number are read again from the edit fields, trimmed the same way
            // as at submit time.
            bean.setMobileno(mobileEdit.getText().toString().trim());
            // The user name is GlobalParams.agentName, the same value shown as card holder.
            bean.setUserName(GlobalParams.agentName);
            bean.setBankNo(cardNoEdit.getText().toString().trim());
            Intent intent = new Intent(this, PaySmsActivity.class);
            intent.putExtra("ordTermNo", ordTermNo);
            intent.putExtra("price", getIntent().getStringExtra("price"));
            intent.putExtra("bean", bean);
            startActivity(intent);
            ActivityStack.getInstance().finishTopActivity();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is the only one toasted:
     * bank, empty card, card format, empty mobile, mobile format. For example, an empty bankCode
     * together with an empty card number shows only the bank message.
     */
    private boolean checkInput(String cardNo, String mobile) {
        boolean valid = false;
        if (TextUtils.isEmpty(bankCode)) {
            ToastUtil.showShortToast(this, "请选择银行");
        } else if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.showShortToast(this, "请填写银行卡号");
        } else if (!"正确的银行卡号".equals(Validator.checkBankCard(cardNo))) {
            ToastUtil.showShortToast(this, "银行卡号格式错误");
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShortToast(this, "请填写手机号");
        } else if (!Validator.isMobileNumber(mobile)) {
            ToastUtil.showShortToast(this, "手机号格式错误");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Name, ID card and amount are shown from GlobalParams.agentName and the "idcardno" and
     * "price" extras; onClick later reads the name and ID card back from these views.
     */
    private void initViews() {
        TitleNormal titleBar = (TitleNormal) findViewById(R.id.payinfo_title);
        titleBar.setHandler(handler);
        titleBar.setLeftText("");
        titleBar.setTitle("填写支付信息");
        cardHolderView = (TextView) findViewById(R.id.tv_name);
        cardHolderView.setText(GlobalParams.agentName);
        idCardView = (TextView) findViewById(R.id.tv_idcard);
        idCardView.setText(getIntent().getStringExtra("idcardno"));
        moneyView = (TextView) findViewById(R.id.tv_money);
        moneyView.setText(getIntent().getStringExtra("price"));
        protocolView = (TextView) findViewById(R.id.tv_protocol);
        cardNoEdit = (EditText) findViewById(R.id.et_cardno);
        bankNameView = (TextView) findViewById(R.id.tv_bankname);
        // onClick dispatches on the view id for the bank name, the two delete icons, the next
        // button and the protocol link.
        bankNameView.setOnClickListener(this);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        deleteCardNoButton = (ImageView) findViewById(R.id.iv_delete_cardno);
        deleteCardNoButton.setOnClickListener(this);
        deleteMobileButton = (ImageView) findViewById(R.id.iv_delete_mobile);
        deleteMobileButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        // Only the second string, a substring of the first, becomes clickable, drawn in
        // R.color.blue_light, and its clicks reach onClick with the protocol view's id.
        LinkTextHelper
                .setClickableText(
                        this,
                        protocolView,
                        "点击下一步，同意《支付服务协议》",
                        "《支付服务协议》",
                        getResources().getColor(R.color.blue_light), this);
    }

    private void openProtocol() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("protocol", 1005);
        startActivity(intent);
    }

    public void showBankDialog() {
        // A new ItemDialog is built on every call, so the dialog always shows the current
        // bankNames.
        if (bankNames != null && bankNames.length != 0) {
            bankItemDialog = new ItemDialog(this, bankNames);
            bankDialogBuilder = bankItemDialog.buildDialog(
                    new BankSelectListener(this), "选择开户银行");
            bankDialogBuilder.show();
        } else {
            ToastUtil.showShortToast(this, "暂无银行信息");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bankname:
                // While bankInfo is null the list is requested again with a fresh callback; the
                // dialog opens directly only once bankInfo is set.
                if (bankInfo == null) {
                    bankListCallback = new BankListCallback(this, this,
                            BanksBean.class, "bankList");
                    posApi.queryAuthBanks(bankListCallback);
                } else {
                    showBankDialog();
                }
                break;
            case R.id.iv_delete_cardno:
                cardNoEdit.setText("");
                break;
            case R.id.iv_delete_mobile:
                mobileEdit.setText("");
                break;
            case R.id.btn_next:
                // Both inputs are trimmed before validation and sent trimmed, so " 6222 " is
                // checked and sent as "6222".
                String cardNo = cardNoEdit.getText().toString().trim();
                String mobile = mobileEdit.getText().toString().trim();
                if (checkInput(cardNo, mobile)) {
                    authCallback = new BankAuthCallback(this, this,
                            BankAuthBean.class, "auth");
                    // Holder name and ID card are read back from the views, which were filled from
                    // GlobalParams.agentName and the "idcardno" extra.
                    terminalApi.validateBankCard(GlobalParams.agentNum, cardNo,
                            cardHolderView.getText().toString(), "01",
                            idCardView.getText().toString(), mobile, bankCode,
                            authCallback);
                }
                break;
            case R.id.tv_protocol:
                openProtocol();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payinfo);
        // Read once here and forwarded unchanged to PaySmsActivity in onAuthResponse.
        ordTermNo = getIntent().getStringExtra("ordTermNo");
        // Both API objects are created before initViews, so they exist before any click can reach
        // onClick.
        terminalApi = new AgentRequests();
        posApi = new AgentRequest();
        initViews();
    }

}
