/*
 * Runs gesture unlock and finishes login. initGestureLock loads the stored gesture key and the
 * remaining tries from PrefsHelper into GestureLockView and attaches GestureVerifyListener; the
 * forget link goes through GestureForgetListener, and gotoLogin falls back to LoginActivity.
 * handleLoginResult branches on account status: ACTIVE starts GestureLoginThread, any other status
 * shows a frozen-account dialog. saveLoginInfo copies LoginInfo into GlobalParams, derives the
 * QPOS and POS audit statuses from the business list, and opens HomeActivity with the message and
 * QPOS open flag.
 */
package cn.elrazo.ipartner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.elrazo.ipartner.AuditStatus;
import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.agent.AgentApiImpl;
import cn.elrazo.ipartner.bean.BusStatusInfo;
import cn.elrazo.ipartner.bean.response.LoginInfo;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.widget.CustomDialog;
import cn.elrazo.ipartner.widget.GestureLockView;

import java.util.List;

public class GestureActivity extends BaseActivity {
    private GestureLockView gestureLockView;
    TextView hintView;
    /**
     * Starting count of remaining gesture tries, read from preferences in initGestureLock.
     */
    int attemptsLeft;
    Animation shakeAnimation;
    AgentApi loginService;
    GestureLoginCallback loginCallback;
    /**
     * Starts true and is only ever set to false, so it cannot return to true on the same instance.
     */
    private boolean qposOpenStatus = true;

    void handleLoginResult(final LoginInfo data) {
        // A null status fails the equals check and takes the frozen-account path.
        if ("ACTIVE".equals(data.getStatus())) {
            new GestureLoginThread(this, data).start();
        } else {
            // Progress is dismissed before the dialog so it does not hide it.
            dismissProgress();
            CustomDialog dialog = new CustomDialog(this);
            dialog.setTitleWithIcon("账户冻结提醒", R.drawable.error_red);
            dialog.setMessage("当前账户由于安全原因已被冻结，详情请咨询客户热线：010-xxxxxxx");
            dialog.setConfirmButton("确定", new DismissDialogListener(this));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    final void saveLoginInfo(LoginInfo data) {

        PrefsHelper.putString(this, "userId", data.getUserId());
        GlobalParams.loginName = data.getUserName();
        GlobalParams.userId = data.getUserId();
        GlobalParams.agentNum = data.getAgentNum();
        GlobalParams.agentName = data.getAgentName();
        GlobalParams.telephone = data.getTelephone();
        // Parsed as a double and truncated, so "12.9" becomes 12; a null or non-numeric value
        // throws and stops the rest of the save.
        GlobalParams.integralBalance = (int) Double.parseDouble(data.getIntegralBalance());
        GlobalParams.integralGrade = data.getIntegralGrade();
        GlobalParams.qposShare = data.getQposShare();
        GlobalParams.posExtraShare = data.getPosExtraShare();
        GlobalParams.settleSum = data.getSettleSum();
        GlobalParams.merchantCount = data.getMerchantCount();
        GlobalParams.agentCount = data.getAgentCount();
        GlobalParams.branchId = data.getBranchId();
        GlobalParams.agentId = data.getAgentId();
        // Only the exact string "true" enables the entry; null or "TRUE" leave it off.
        GlobalParams.showInfoEntry = "true".equals(data.getIsShowLevel());

        // Null or empty amounts are stored as "0.00", so screens reading these fields always get a
        // number string.
        GlobalParams.netMerchantByThisMonth = TextUtils.isEmpty(data.getNetMerchantByThisMonth()) ? "0.00" : data.getNetMerchantByThisMonth();
        GlobalParams.tradeAmountByThisMonth = TextUtils.isEmpty(data.getTradeAmountByThisMonth()) ? "0.00" : data.getTradeAmountByThisMonth();
        GlobalParams.allTradeAmount = TextUtils.isEmpty(data.getAllTradeAmount()) ? "0.00" : data.getAllTradeAmount();
        GlobalParams.tradeAmountByLastDay = TextUtils.isEmpty(data.getTradeAmountByLastDay()) ? "0.00" : data.getTradeAmountByLastDay();

        BusStatusInfo busQpos = null;
        BusStatusInfo busPos = null;
        List<BusStatusInfo> busStatus = data.getBusStatus();
        if (busStatus != null && busStatus.size() != 0) {

            // Later entries overwrite earlier ones. Every type other than "QPOS" lands in busPos,
            // so the last such entry wins.
            for (BusStatusInfo busInfo : busStatus) {
                if ("QPOS".equals(busInfo.getBusType())) {
                    busQpos = busInfo;
                } else {
                    busPos = busInfo;
                }
            }

            // 开通业务和认证取最后一条的认证状态或开通状态
            if (busQpos == null) {
                // Any check status other than TOCHECK or BACK, including null, counts as CHECKED.
                GlobalParams.qposStatus = AuditStatus.UNOPEN;
            } else if ("TOCHECK".equals(busQpos.getBusCheckSta())) {
                GlobalParams.qposStatus = AuditStatus.TOCHECK;
            } else if ("BACK".equals(busQpos.getBusCheckSta())) {
                GlobalParams.qposStatus = AuditStatus.BACK;
            } else {
                GlobalParams.qposStatus = AuditStatus.CHECKED;
            }

            // Only an explicit INACTIVE on a QPOS entry disables QPOS; no QPOS entry at all leaves
            // it open.
            if (busQpos != null && "INACTIVE".equals(busQpos.getBusOpenSta())) {
                qposOpenStatus = false;
            }

            if (busPos == null) {
                GlobalParams.posStatus = AuditStatus.UNOPEN;
            } else if ("TOCHECK".equals(busPos.getBusCheckSta())) {
                GlobalParams.posStatus = AuditStatus.TOCHECK;
            } else if ("BACK".equals(busPos.getBusCheckSta())) {
                GlobalParams.posStatus = AuditStatus.BACK;
            } else {
                GlobalParams.posStatus = AuditStatus.CHECKED;
            }

        } else {
            // A null or empty list marks both businesses UNOPEN and leaves qposOpenStatus as it
            // was.
            GlobalParams.qposStatus = AuditStatus.UNOPEN;
            GlobalParams.posStatus = AuditStatus.UNOPEN;
        }

        dismissProgress();

        Intent intent = new Intent(GestureActivity.this, HomeActivity.class);
        intent.putExtra("message", data.getMessage());
        // HomeActivity reads this flag with the same "qposOpenStaut" key and defaults to true.
        intent.putExtra("qposOpenStaut", qposOpenStatus);
        startActivity(intent);
    }

    protected void initGestureLock() {
        gestureLockView = (GestureLockView) findViewById(R.id.gestureLockView);
        hintView = (TextView) findViewById(R.id.textview);
        // Shakes 20 px left and right, 50 ms a leg; a repeat count of 2 with REVERSE plays three
        // legs.
        shakeAnimation = new TranslateAnimation(-20, 20, 0, 0);
        shakeAnimation.setDuration(50);
        shakeAnimation.setRepeatCount(2);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        attemptsLeft = PrefsHelper.getGestureTriesLeft(this);

        // 获取手势
        String gesturePwd = PrefsHelper.getGesturePwd(this);
        // The stored key is given to the view, and GestureVerifyListener receives each finished
        // gesture.
        gestureLockView.setKey(gesturePwd);
        gestureLockView.setOnGestureFinishListener(new GestureVerifyListener(this));
    }

    protected void bindForgetButton() {
        findViewById(R.id.text_forget_gesture).setOnClickListener(new GestureForgetListener(this));
    }

    protected void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        // Tells LoginActivity it was reached from the gesture screen.
        intent.putExtra("fromgesture", true);
        startActivity(intent);
        // Finishing removes this screen, so back from login does not return to the lock.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginService = new AgentApiImpl();
        setContentView(R.layout.activity_gesture);
        initGestureLock();
        bindForgetButton();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the lock cannot be left by the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
