/*
 * Binds a terminal number to a merchant. The user either types the number or scans it through
 * MipcaActivityCapture, whose "result" extra fills the scan text view. The confirm button sends
 * GlobalParams.userId, the launching intent's "mercNum" extra and the chosen number through
 * api.bindMerchantQpos, with bindCallback receiving the outcome. The two radio buttons form an
 * exclusive pair by hand: each click unchecks the other and clears the other mode's field.
 * showBindSuccess shows the confirmation dialog that hands control to BindTerminalDialogListener.
 */
package cn.elrazo.ipartner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.capture.MipcaActivityCapture;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.CustomDialog;

/**
 * 终端绑定主界面
 */
public class BindTerminalActivity extends BaseActivity {
    /**
     * Passed to TitleHeader in initViews; its messages are handled by BindTerminalHandler, which
     * gets this activity.
     */
    private Handler handler = new BindTerminalHandler(this);

    private TitleHeader titleHeader;
    RadioButton inputRadio;
    RadioButton scanRadio;
    private EditText inputEdit;
    TextView scanResultView;

    private PosApi api;
    private BindCallback bindCallback;

    private void initViews() {
        titleHeader = new TitleHeader(this, handler, "绑定终端", true);

        inputRadio = (RadioButton) findViewById(R.id.bind_input_rb);
        scanRadio = (RadioButton) findViewById(R.id.bind_scan_rb);
        inputEdit = (EditText) findViewById(R.id.bind_input_et);
        // Focus changes on the manual-entry field go to BindTerminalFocusListener.
        inputEdit.setOnFocusChangeListener(new BindTerminalFocusListener(this));
        scanResultView = (TextView) findViewById(R.id.bind_scan_tv);

        // The activity itself listens for clicks on both radios and both buttons, and onClick
        // dispatches on the view id.
        inputRadio.setOnClickListener(this);
        scanRadio.setOnClickListener(this);

        findViewById(R.id.bind_scan_btn).setOnClickListener(this);
        findViewById(R.id.bind_confirm_btn).setOnClickListener(this);

    }

    final void showBindSuccess() {
        // Outside taps are ignored, so the success dialog stays until its confirm button passes
        // control to BindTerminalDialogListener.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleWithIcon("绑定成功", R.drawable.icon_correct);
        dialog.setConfirmButton("确定", new BindTerminalDialogListener(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted here; a cancelled scan leaves the previous scan text
        // unchanged.
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            scanResultView.setText(result);
        }
    }

    @Override
    public void onClick(View v) {
        // Stays empty unless the confirm branch fills it.
        String terminalNo = "";

        switch (v.getId()) {
            // Choosing one mode clears the other mode's value, so a stale number from the other
            // mode cannot be submitted.
            case R.id.bind_input_rb:
                scanRadio.setChecked(false);
                scanResultView.setText("");
                break;
            case R.id.bind_scan_rb:
                inputRadio.setChecked(false);
                inputEdit.setText("");
                inputEdit.clearFocus();
                break;
            case R.id.bind_scan_btn:
                // Forces scan mode and clears both fields before the scanner opens; request code 1
                // brings the result back to onActivityResult.
                scanRadio.setChecked(true);
                inputRadio.setChecked(false);
                inputEdit.setText("");
                scanResultView.setText("");
                inputEdit.clearFocus();
                Intent intent = new Intent();
                intent.setClass(this,MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1);
                break;
            case R.id.bind_confirm_btn:
                // Only a checked inputRadio uses typed text; otherwise, including when neither
                // radio is checked, the scanned text is used.
                if (inputRadio.isChecked()) {
                    terminalNo = inputEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(terminalNo)) {
                        ToastUtil.showShortToast(this, "请输入终端号");
                        return;
                    }
                } else {
                    terminalNo = scanResultView.getText().toString().trim();
                    if (TextUtils.isEmpty(terminalNo)) {
                        ToastUtil.showShortToast(this, "终端号为空");
                        return;
                    }
                }
                // The merchant number comes only from the launching intent, and an absent or empty
                // extra stops the request.
                String mercNum = getIntent().getStringExtra("mercNum");
                if (TextUtils.isEmpty(mercNum)) {
                    ToastUtil.showShortToast(this, "商户编号为空");
                    return;
                }
                api.bindMerchantQpos(GlobalParams.userId, getIntent().getStringExtra("mercNum"), terminalNo, bindCallback);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        // api and bindCallback are set before any click can reach onClick, which uses both.
        api = new AgentRequest();
        bindCallback = new BindCallback(this, this, BaseResponse.class, "QPOS商户机具绑定");
        initViews();
    }

}
