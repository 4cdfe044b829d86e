/*
 * Main tabbed screen. onCreate records this activity in ActivityStack and finishes the others,
 * reads the "message" and "qposOpenStaut" extras, builds five FragmentTabHost tabs, shows a
 * business-status dialog and a notice, then attaches HomeTabChangeListener. Tab 0 has a hidden
 * indicator but opens first; tab 1 opens instead when neither QPOS nor POS is CHECKED. The dialog
 * from showMessage returns to lastAllowedTab when dismissed. Back pressed twice within 1500 ms
 * exits the app.
 */
package cn.elrazo.ipartner.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.elrazo.ipartner.AuditStatus;
import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.fragment.HomeContractFragment;
import cn.elrazo.ipartner.ui.fragment.HomeFortuneFragment;
import cn.elrazo.ipartner.ui.fragment.HomeManagerFragment;
import cn.elrazo.ipartner.ui.fragment.HomeMoreFragment;
import cn.elrazo.ipartner.ui.fragment.MyFortuneFragment;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.CustomDialog;
import cn.elrazo.ipartner.widget.MessageDialog;

public class HomeActivity extends FragmentActivity implements DialogInterface.OnDismissListener {
    /**
     * tabTags, tabTitles, tabIcons and tabPressedIcons run in parallel: index i describes tab i,
     * five in each.
     */
    String[] tabTags = {"tab0", "tab1", "tab2", "tab3", "tab4"};
    private String[] tabTitles = new String[]{"我的财富", "签约", "财富", "管理", "更多"};
    private int[] tabIcons = new int[]{
            R.drawable.acountdetil_bg,
            R.drawable.sign_foot_homepage_normal,
            R.drawable.home_foot_fortune_normal,
            R.drawable.home_foot_merchant_normal,
            R.drawable.home_foot_more_normal};
    int[] tabPressedIcons = new int[]{
            R.drawable.acountdetil_press,
            R.drawable.sign_foot_homepage_press,
            R.drawable.home_foot_fortune_press,
            R.drawable.home_foot_merchant_press,
            R.drawable.home_foot_more_press
    };

    private LayoutInflater inflater;
    FragmentTabHost tabHost;
    /**
     * Indicator views are kept so resetTabIcons can restore their icons after the tab changes.
     */
    View[] tabIndicators;
    int lastAllowedTab;

    private MessageDialog tipDialog;
    private CustomDialog messageDialog;
    private String message;

    private View createTabView(int index) {
        View view = inflater.inflate(R.layout.layout_tab_indicator, null);
        // Tab 0 gets no visible indicator and shows its pressed icon; the other tabs start with
        // their normal icons.
        if (index == 0) {
            view.setVisibility(View.GONE);
        }
        TextView text = (TextView) view.findViewById(R.id.textView1);
        text.setText(tabTitles[index]);
        Drawable drawable;
        if (index == 0) {
            drawable = getResources().getDrawable(tabPressedIcons[0]);
        } else {
            drawable = getResources().getDrawable(tabIcons[index]);
        }
        text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        return view;
    }  
    
    /**
     * The dialog is built once and reused. Dismissing it calls onDismiss, which switches to
     * lastAllowedTab.
     */
    final void showMessage(String msg) {
        // Built once, so the dismiss listener and confirm button are attached only on the first
        // call.
        if (messageDialog == null) {
            messageDialog = new CustomDialog(this);
            messageDialog.setOnDismissListener(this);
            messageDialog.setConfirmButton("确定", new HomeDismissListener(this));
        }
        messageDialog.setMessage(msg);
        messageDialog.show();
    }

    private void initTabs() {
        inflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab; tabs are added in index order so tab numbers match the
        // arrays.
        tabHost.setup(this, getSupportFragmentManager(), R.id.home_real_tabcontent);
        tabIndicators = new View[5];

        tabIndicators[0] = createTabView(0);
        tabHost.addTab(tabHost.newTabSpec(tabTags[0]).setIndicator(tabIndicators[0]), MyFortuneFragment.class, null);
        
        tabIndicators[1] = createTabView(1);
        tabHost.addTab(tabHost.newTabSpec(tabTags[1]).setIndicator(tabIndicators[1]), HomeContractFragment.class, null);

        tabIndicators[2] = createTabView(2);
        tabHost.addTab(tabHost.newTabSpec(tabTags[2]).setIndicator(tabIndicators[2]), HomeFortuneFragment.class, null);

        tabIndicators[3] = createTabView(3);
        tabHost.addTab(tabHost.newTabSpec(tabTags[3]).setIndicator(tabIndicators[3]), HomeManagerFragment.class, null);

        tabIndicators[4] = createTabView(4);
        tabHost.addTab(tabHost.newTabSpec(tabTags[4]).setIndicator(tabIndicators[4]), HomeMoreFragment.class, null);  
        
    }

    private void bindTabListener() {
        tabHost.setOnTabChangedListener(new HomeTabChangeListener(this));
    }

    final void resetTabIcons() {
        // Tab 0 also gets its normal icon here, although its indicator stays hidden.
        for (int i = 0; i < tabIndicators.length; i++) {
            TextView textView = (TextView) tabIndicators[i].findViewById(R.id.textView1);
            Drawable drawable = getResources().getDrawable(tabIcons[i]);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            textView.setSelected(false);
        }
    }

    public void showNotice(String message) {
        // A null or empty message shows nothing; otherwise a new dialog is created on each call.
        if (!TextUtils.isEmpty(message)) {
            tipDialog = new MessageDialog(this);
            tipDialog.setMessage(message);
            tipDialog.show();
        }
    }

    public void checkBusinessStatus() {
        String msg = "";
        // Disabled QPOS takes priority over audit status; TOCHECK and CHECKED produce no dialog.
        if (!GlobalParams.qposOpen) {
            msg = "您的QPOS业务已被禁用，请联系客服。";
        } else if (GlobalParams.qposStatus == AuditStatus.UNOPEN) {
            msg = "您尚未完成业务开通，目前无法进行购机和入网，请尽快提交业务开通申请。";
        } else if (GlobalParams.qposStatus == AuditStatus.BACK) {
            msg = "您的业务开通申请未通过审核，请按照提示修改相关信息后重新提交。";
        }
        if (!"".equals(msg)) {
            tipDialog = new MessageDialog(HomeActivity.this);
            tipDialog.setMessage(msg);
            tipDialog.setTitle("通  知");
            if ("".equals(msg)) {
                tipDialog.setOkButton("确      定", null);
            } else {
                // "立即前往" goes to HomeContractConfirmListener with this activity.
                tipDialog.setOkButton("立即前往", new HomeContractConfirmListener(this));
                tipDialog.setCancelButton("取      消", null);
            }
            tipDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushing first makes this activity the top, so finishAllButTop closes the login and
        // gesture screens behind it.
        ActivityStack.getInstance().pushActivity(HomeActivity.this);
        ActivityStack.getInstance().finishAllButTop();
        setContentView(R.layout.activity_home);
        message = getIntent().getStringExtra("message");
        // A missing extra (Home started after setting a gesture) means QPOS is open.
        GlobalParams.qposOpen = getIntent().getBooleanExtra("qposOpenStaut", true);

        initTabs();
        checkBusinessStatus();
        showNotice(message);
        // The listener is attached before the switch to tab 1, so it sees that change.
        bindTabListener();

        // Opens on tab 1 only when neither the QPOS nor the POS status is CHECKED.
        if (GlobalParams.qposStatus != AuditStatus.CHECKED && GlobalParams.posStatus != AuditStatus.CHECKED) {
            // Example: QPOS TOCHECK with POS UNOPEN opens tab 1; QPOS CHECKED stays on tab 0.
            tabHost.setCurrentTab(1);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // lastAllowedTab is 0, the hidden tab, until it is assigned.
        tabHost.setCurrentTab(lastAllowedTab);
    }

    /**
     * Starts at 0, so the first back press is always more than 1500 ms after it.
     */
    private long lastBackTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Auto-repeats from a held key are ignored. lastBackTime starts at 0, so the first
            // press always shows the toast. Presses at 0 and 1200 ms exit the app, while 0 and
            // 1600 ms only toast again.
            if (event.getRepeatCount() == 0) {
                long now = System.currentTimeMillis();
                if (now - lastBackTime > 1500) {
                    ToastUtil.showShortToast(HomeActivity.this, "再按一次退出程序");
                    lastBackTime = System.currentTimeMillis();
                } else {
                    ActivityStack.getInstance().exitApp(this);
                }
            }
            return false;
        }
        // Other keys are neither handled here nor passed to super.
        return false;
    }
}
