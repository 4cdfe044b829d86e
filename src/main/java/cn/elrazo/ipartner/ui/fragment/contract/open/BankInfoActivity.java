/*
 * Collects the partner's bank account as one step of a multi-screen form. onCreate reads the
 * AgentInfo passed in the "agentInfo" extra, initViews wires the widgets, and fillData prefills
 * them according to the record's data source. Choosing a bank fetches the bank list through
 * bankApi while none is stored, and opens the picker once it is. submit validates the name, chosen
 * bank id and card number, writes them into the shared AgentInfo, then requests the partner
 * qualification picture list through apiClient.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.AgentInfo;
import cn.elrazo.ipartner.bean.AgentInfo.DataSource;
import cn.elrazo.ipartner.bean.response.BanksBean;
import cn.elrazo.ipartner.bean.response.PQualifyPicsInfo;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.net.agent.AgentApiImpl;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.AppUtils;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;
import cn.elrazo.ipartner.widget.ItemDialog;

/**
 * 银行账户信息设置
 */
public class BankInfoActivity extends BaseActivity {


    private TitleWithTipHeader stepHeader;
    private EditText nameEdit, accountEdit;

    String bankId;
    TextView bankNameView;
    /**
     * Set only for a COMPLETED record; once true, taps on the bank row are ignored so the stored
     * bank cannot change.
     */
    private boolean accountLocked = false;
    private PosApi bankApi;
    private AgentApi apiClient;//网络请求对象类
    private BankInfoCallback bankListTask;
    private PicsCallback submitTask;
    private AlertDialog.Builder bankPickerDialog;
    private ItemDialog bankPicker;
    BanksBean bankList;
    String[] bankNames;


    AgentInfo agentInfo;

    private void initViews() {//初始化控件元素
        stepHeader = new TitleWithTipHeader(this, handler, "银行账户信息", "下一步");
        nameEdit = (EditText) findViewById(R.id.bankinfo_name_et);
        // The account name is never typed here; fillData copies it from the agent name.
        nameEdit.setEnabled(false);
        accountEdit = (EditText) findViewById(R.id.bankinfo_account_et);
        bankNameView = (TextView) findViewById(R.id.bankinfo_bank_tv);
        AppUtils.addCardNumberFormatter(accountEdit);
        findViewById(R.id.bankinfo_bank_ll).setOnClickListener(this);
        findViewById(R.id.bankinfo_bank_arrow).setOnClickListener(this);
    }

    private void fillData() {
        nameEdit.setText(agentInfo.getAgentName());

        // Only a BACK (returned) record shows the check time and failure reason; NONE and
        // COMPLETED records show the introduction instead.
        boolean isReg = agentInfo.getDateSource() != DataSource.BACK;
        stepHeader.showIntroduce(isReg);

        if (!isReg) {// 被退回的
            stepHeader.setErrorTime(agentInfo.getCheckTime());
            stepHeader.setFailReason(TextUtils.isEmpty(agentInfo.getRemark()) ? "暂无失败原因" : agentInfo.getRemark());
        }

        // A NONE record leaves the account blank and bankId null, so submit will insist that a
        // bank be picked first.
        if (agentInfo.getDateSource() != DataSource.NONE) {
            accountEdit.setText(agentInfo.getOpenAccount());

            switch (agentInfo.getDateSource()) {
                case COMPLETED:// 已完善的
                    accountLocked = true;
                    accountEdit.setEnabled(false);
                    bankId = agentInfo.getBank_id();
                    bankNameView.setText(agentInfo.getCn_bankname());
                    break;
                case BACK:

                    // Returned records take the bank from the open-bank fields rather than the
                    // completed-record fields used above.
                    bankId = agentInfo.getOpenBankId();
                    bankNameView.setText(agentInfo.getBank());

                    break;
            }

        }

    }

    final void submit() {
        String accountName = nameEdit.getText().toString().trim();
        // Spaces are stripped before validation and storage, so "1234 5678" is checked and saved
        // as "12345678".
        String accountNo = accountEdit.getText().toString().trim().replace(" ", "");

        if (TextUtils.isEmpty(accountName)) {
            ToastUtil.showShortToast(this, "请填写开户名");
            return;
        }

        if (TextUtils.isEmpty(bankId)) {
            ToastUtil.showShortToast(this, "请选择开户行");
            return;
        }

        if (TextUtils.isEmpty(accountNo)) {
            ToastUtil.showShortToast(this, "请填写开户账号");
            return;
        }

        String cardMsg = Validator.checkBankCard(accountNo);
        // Validator.checkBankCard returns a message; only this exact success text passes, and any
        // other text is shown to the user as the reason.
        if (!"正确的银行卡号".equals(cardMsg)) {
            ToastUtil.showShortToast(this, cardMsg);
            return;
        }

        agentInfo.setOpenAccountName(accountName);
        agentInfo.setOpenBankId(bankId);
        agentInfo.setOpenAccount(accountNo);

        // The callback is built on the first submit and reused by later ones.
        if (submitTask == null) submitTask = new PicsCallback(this, this, PQualifyPicsInfo.class, "获取合伙人资质图片列表");
        apiClient.queryPartnerQualifyPics(submitTask);

    }

    public void showBankPicker() {
        if (bankNames == null || bankNames.length == 0) {
            ToastUtil.showShortToast(this, "暂无银行信息");
            return;
        }

        // A new dialog is built on each call from the current bankNames.
        bankPicker = new ItemDialog(this, bankNames);
        bankPickerDialog = bankPicker.buildDialog(new BankPickerListener(this), "选择开户银行");
        bankPickerDialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (bankApi != null) bankApi.cancel();
        if (apiClient != null) apiClient.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankinfo_bank_ll:
            case R.id.bankinfo_bank_arrow:
                if (accountLocked) return;
                // The bank list is requested only while bankList is still null; once it is set,
                // later taps open the picker directly.
                if (bankList == null) {
                    bankListTask = new BankInfoCallback(this, this, BanksBean.class, "bankList");
                    bankApi.queryList("BANK", "", bankListTask);
                } else {
                    showBankPicker();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { //设置布局，初始化对象
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankinfo);
        agentInfo = (AgentInfo) getIntent().getSerializableExtra("agentInfo");
        bankApi = new AgentRequest();
        apiClient = new AgentApiImpl();
        initViews();
        fillData();
    }


    /**
     * Field initializers run at construction, before onCreate, so the handler already exists when
     * initViews passes it to the header.
     */
    private Handler handler = new BankInfoHandler(this);
}
