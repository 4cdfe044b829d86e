/*
 * Screen for changing the login password. initView binds the old, new and repeat fields and sends
 * confirm-button clicks to the activity's onClick. A click trims the three inputs and runs
 * validateInput. Only if validation passes does it call modifyPassword for GlobalParams.loginName,
 * with a new ModifyPwdCallback that reports the result. agentApi is created in onCreate, before
 * any click can reach onClick.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.agent.AgentApiImpl;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 修改登录密码
 * 
 */
public class ModifyPwdActivity extends BaseActivity {

    private EditText oldPwdEdit, newPwdEdit, repeatPwdEdit;
    private AgentApi agentApi;
    private ModifyPwdCallback changePwdCallback;
    private Handler handler = new ModifyPwdHandler(this);

    private void initView() {
        TitleNormal title = (TitleNormal) findViewById(R.id.modifypwd_title);
        title.setHandler(handler);
        title.setLeftText("");
        title.setTitle("修改登录密码");
        oldPwdEdit = (EditText) findViewById(R.id.modifypwd_oldpwd_et);
        newPwdEdit = (EditText) findViewById(R.id.modifypwd_newpwd_et);
        repeatPwdEdit = (EditText) findViewById(R.id.modifypwd_repeatpwd_et);
        Button confirmBtn = (Button) findViewById(R.id.modifypwd_confirm_btn);
        confirmBtn.setOnClickListener(this);
    }
    /**
     * Checks run in a fixed order and stop at the first failure, showing exactly one toast: old
     * empty, new empty, new fails Validator.isValidPassword, repeat empty, new equals old, repeat
     * differs from new. For example, old "abc123" with new "abc123" gets past the emptiness checks
     * and, if the format check passes, fails on being the same as the old password.
     */
    private boolean validateInput(String oldPwd, String newPwd,
            String repeatPwd) {
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showShortToast(this, "请输入原登录密码");
            return false;
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showShortToast(this, "请输入新密码");
            return false;
        }
        // The format check runs before the repeat field is examined, so a badly formed new
        // password is reported even when the repeat box is empty.
        if (!Validator.isValidPassword(newPwd)) {
            ToastUtil.showShortToast(this, "请设置6-16位包含数字、字母的新登录密码");
            return false;
        }
        if (TextUtils.isEmpty(repeatPwd)) {
            ToastUtil.showShortToast(this, "请再次输入新密码");
            return false;
        }
        // The inputs were trimmed in onClick, so " abc123" and "abc123" count as the same password
        // here.
        if(newPwd.equals(oldPwd)){
            ToastUtil.showShortToast(this, "新密码不能与旧密码相同");
            return false;
        }
        if (!newPwd.equals(repeatPwd)) {
            ToastUtil.showShortToast(this, "确认密码与新密码不一致");
            return false;
        }
        return true;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.modifypwd_confirm_btn:
            // Inputs are trimmed both for validation and for sending, so leading or trailing
            // spaces never reach the server.
            String oldPwd = oldPwdEdit.getText().toString().trim();
            String newPwd = newPwdEdit.getText().toString().trim();
            String repeatPwd = repeatPwdEdit.getText().toString().trim();
            if (validateInput(oldPwd, newPwd, repeatPwd)) {
                changePwdCallback = new ModifyPwdCallback(this);
                // Only sent once validation passes. The account is identified by
                // GlobalParams.loginName.
                agentApi.modifyPassword(GlobalParams.loginName, oldPwd, newPwd,
                        changePwdCallback);
            }
            break;
        default:
            break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // agentApi is assigned here, before initView wires the button, so onClick always has a
        // client to call.
        agentApi = new AgentApiImpl();
        initView();
    }
}
