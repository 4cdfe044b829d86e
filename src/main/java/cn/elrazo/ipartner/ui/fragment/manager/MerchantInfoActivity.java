/*
 * Shows the details of one merchant passed in as the serializable "merchant" extra. onCreate reads
 * that extra and builds a MerchantRequests before initViews, which binds the views, sets the
 * bottom button from business type and status, then starts a POS or QPOS query. The matching
 * MerchantInfoCallback hands the parsed bean to handleInfoResponse, which fills the views through
 * showInfo and, for QPOS, keeps the bean and its result for the button. Tapping the button opens
 * the QPOS resubmission page or terminal binding, depending on the merchant's status.
 */
package cn.elrazo.ipartner.ui.fragment.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.FileApi;
import cn.elrazo.ipartner.api.agent.MerchantRequests;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.MerchantInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.MercPosBean;
import cn.elrazo.ipartner.bean.response.MercQPOSBean;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.ui.BindTerminalActivity;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.ui.fragment.contract.qpos.QposTariffInfoActivity;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 商户详情页面
 *
 * 支持显示POS和QPOS商户的详细信息。
 * 根据商户状态展示不同的操作按钮（立即修改、绑定终端等）。
 *
 * <p>数据来源通过 Intent 传递的 MerchantInfo 对象，
 * 根据商户类型调用对应的 API 获取详细信息。</p>
 *
 * @see MerchantInfoCallback
 * @see MerchantInfoHandler
 * @see QposTariffInfoActivity
 * @see BindTerminalActivity
 */
public class MerchantInfoActivity extends BaseActivity {
    /** 商户基本信息对象（从上级页面通过 Intent 传入） */
    private MerchantInfo merchantInfo;
    /** QPOS商户详细信息 */
    private MercQPOSBean mercQposBean;

    /** 页面消息处理器 */
    private Handler handler = new MerchantInfoHandler(this);

    // ===== 页面UI控件引用 =====
    private TextView nameView, idView, dateView, companyView, contactNameView,
            contactMobileView, addressView, statusView, tipView;
    private ImageView statusIcon;
    private Button okButton;
    private LinearLayout verifyTimeLayout;
    private View divider;

    /** 商户信息回调处理器 */
    private MerchantInfoCallback infoCallback;

    /** 商户信息查询接口 */
    private FileApi requester;
    /**
     * Result part of mercQposBean, set only by handleInfoResponse on a QPOS response; onClick
     * forwards it as the "qposInfo" extra, so it is null if the button is tapped before that
     * response arrives.
     */
    private ApplyMercQposInfo applyInfo;

    /**
     * 初始化页面UI
     */
    private void initViews() {
        TitleNormal title = (TitleNormal) findViewById(R.id.merchant_info_title);
        // The title bar gets this activity's MerchantInfoHandler, whose message code 160 finishes
        // the top activity.
        title.setHandler(this.handler);
        title.setLeftText("");
        title.setTitle("商户详情");
        this.nameView = (TextView) findViewById(R.id.tv_name);
        this.idView = (TextView) findViewById(R.id.tv_id);
        this.dateView = (TextView) findViewById(R.id.tv_date);
        this.companyView = (TextView) findViewById(R.id.tv_company);
        this.contactNameView = (TextView) findViewById(R.id.tv_contactname);
        this.contactMobileView = (TextView) findViewById(R.id.tv_contactmobile);
        this.addressView = (TextView) findViewById(R.id.tv_address);
        this.statusIcon = (ImageView) findViewById(R.id.iv_statu);
        this.statusView = (TextView) findViewById(R.id.tv_statu);
        this.okButton = (Button) findViewById(R.id.btn_ok);
        this.okButton.setOnClickListener(this);
        this.verifyTimeLayout = (LinearLayout) findViewById(R.id.ll_verify_time);
        this.divider = findViewById(R.id.line);
        this.tipView = (TextView) findViewById(R.id.tv_tip);

        // Buttons are set from the status in the passed MerchantInfo, before and independent of
        // the detail response.
        updateButtons();
        loadInfo();
    }

    /**
     * 根据商户类型更新底部按钮的显示和文字
     *
     * <p>按钮显示逻辑：</p>
     * <ul>
     *   <li>POS商户 -- 始终隐藏按钮</li>
     *   <li>其他商户退回状态 -- 显示"立即修改"</li>
     *   <li>其他商户拒绝状态 -- 隐藏按钮</li>
     *   <li>其他商户其余状态 -- 显示"绑定终端"</li>
     * </ul>
     */
    private void updateButtons() {
        // Both branches hide the verify-time row, divider and tip, so only the button differs; for
        // POS the button is hidden whatever the status.
        if ("POS".equals(merchantInfo.getBusinessType())) { // 传统POS
            this.verifyTimeLayout.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
            this.tipView.setVisibility(View.GONE);
            if ("REFUSE".equals(merchantInfo.getStatus())
                    || "BACK".equals(merchantInfo.getStatus())) {
                this.okButton.setVisibility(View.GONE);
                this.okButton.setText("立即修改");
            } else {
                this.okButton.setVisibility(View.GONE);
            }
        } else { // 非POS商户
            this.verifyTimeLayout.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
            this.tipView.setVisibility(View.GONE);
            // Example: a non-POS entry with status BACK shows 立即修改 and, for QPOS, leads to
            // QposTariffInfoActivity in onClick; REFUSE hides the button; any other status,
            // including null, shows 绑定终端.
            if ("BACK".equals(merchantInfo.getStatus())) {
                this.okButton.setVisibility(View.VISIBLE);
                this.okButton.setText("立即修改");
            } else if ("REFUSE".equals(merchantInfo.getStatus())) {
                this.okButton.setVisibility(View.GONE);
            } else {
                this.okButton.setVisibility(View.VISIBLE);
                this.okButton.setText("绑定终端");
            }
        }
    }

    /**
     * 请求商户详情数据
     *
     * 根据商户类型（POS/QPOS）调用对应的API接口获取详细信息，
     * 并通过 MerchantInfoCallback 处理响应。
     */
    private void loadInfo() {
        // A POS query sends GlobalParams.loginName plus the merchant number; every other type
        // sends only the merchant number. The tags "POSInfo" and "QPOSInfo" must match the check
        // in handleInfoResponse.
        if ("POS".equals(merchantInfo.getBusinessType())) {
            // The tag given to the callback here is handed back unchanged as the first argument of
            // handleInfoResponse, which is how the response class is told apart.
            infoCallback = new MerchantInfoCallback(this, this, MercPosBean.class, "POSInfo");
            requester.queryPosMerchant(GlobalParams.loginName, merchantInfo.getMercNum(), infoCallback);
        } else {
            infoCallback = new MerchantInfoCallback(this, this, MercQPOSBean.class, "QPOSInfo");
            requester.queryQposMerchant(merchantInfo.getMercNum(), infoCallback);
        }
    }

    /**
     * Called by MerchantInfoCallback on business success; any tag other than POSInfo is treated as
     * a QPOS response and cast to MercQPOSBean.
     */
    final void handleInfoResponse(String type, BaseResponse response) {
        if ("POSInfo".equals(type)) {
            MercPosBean posBean = (MercPosBean) response;
            // For POS, id and status come from the intent extras "id" and "statu", and the address
            // joins province, city and street with no separator, so "A" + "B" + "C" shows as
            // "ABC".
            showInfo(posBean.getMercName(), getIntent().getStringExtra("id"), posBean.getBranchName(),
                    posBean.getBusLinkName(), posBean.getBusLinkTel(), posBean.getProvName() + posBean.getCityName()
                            + posBean.getAddress(), getIntent().getStringExtra("statu"));
        } else {
            // Bean and result are kept because onClick forwards both to QposTariffInfoActivity.
            this.mercQposBean = (MercQPOSBean) response;
            this.applyInfo = mercQposBean.getResult();
            // A QPOS response without a result only shows a toast, and the views are left
            // unfilled.
            if (this.applyInfo == null) {
                ToastUtil.showShortToast(this, "无详细信息");
            } else {
                // QPOS status comes from the response's merStatus rather than the intent, and the
                // address joins province, city, county and street.
                showInfo(this.applyInfo.getMercName(), getIntent().getStringExtra("id"),
                        this.applyInfo.getBranchId(), this.applyInfo.getLinkName(), this.applyInfo.getLinkTel(),
                        this.applyInfo.getManaProvinceCn() + this.applyInfo.getManaCityCn()
                                + this.applyInfo.getManaCountyCn() + this.applyInfo.getManaAddres(),
                        this.applyInfo.getMerStatus());
            }
        }
    }

    // 展示信息
    private void showInfo(String name, String id, String company, String linkName, String linkMobile, String address,
            String statu) {
        // The date always comes from the "date" extra, whichever response supplied the other
        // fields.
        this.nameView.setText(name);
        this.idView.setText(id);
        this.dateView.setText(getIntent().getStringExtra("date"));
        this.companyView.setText(company);
        this.contactNameView.setText(linkName);
        this.contactMobileView.setText(linkMobile);

        this.addressView.setText(address);

        // The literal is compared first, so a null status falls to the last branch; only CHECKED
        // gets the success icon and every other code uses the failed one, e.g. EXTUNCHECK shows
        // 外系统待审核 with the failed icon.
        if ("UNCHECK".equals(statu)) {
            this.statusView.setText("待审核");
            this.statusIcon.setImageResource(R.drawable.icon_openfailed);
        } else if ("CHECKED".equals(statu)) {
            this.statusView.setText("审核通过");
            this.statusIcon.setImageResource(R.drawable.icon_opensuccess);
        } else if ("BACK".equals(statu)) {
            this.statusView.setText("审核退回");
            this.statusIcon.setImageResource(R.drawable.icon_openfailed);
        } else if ("REFUSE".equals(statu)) {
            this.statusView.setText("审核拒绝");
            this.statusIcon.setImageResource(R.drawable.icon_openfailed);
        } else if ("EXTUNCHECK".equals(statu)) {
            this.statusView.setText("外系统待审核");
            this.statusIcon.setImageResource(R.drawable.icon_openfailed);
        } else {
            this.statusView.setText("无该字段值");
            this.statusIcon.setImageResource(R.drawable.icon_openfailed);
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_ok:
                // POS商户不跳转
                if (!"POS".equals(merchantInfo.getBusinessType())) {
                    // Only QPOS merchants navigate: BACK opens QposTariffInfoActivity with the
                    // stored response data, any other QPOS status opens BindTerminalActivity with
                    // the merchant number, and other non-POS types leave intent null so the tap
                    // does nothing.
                    if ("QPOS".equals(merchantInfo.getBusinessType()) && "BACK".equals(merchantInfo.getStatus())) { // QPOS退回修改
                        intent = new Intent(this, QposTariffInfoActivity.class);
                        intent.putExtra("qposInfo", applyInfo);
                        intent.putExtra("mercQPOSBean", mercQposBean);
                        intent.putExtra("ifAgain", true);
                    } else if ("QPOS".equals(merchantInfo.getBusinessType())) { // QPOS绑定终端
                        intent = new Intent(this, BindTerminalActivity.class);
                        intent.putExtra("mercNum", merchantInfo.getMercNum());
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }

                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_info);
        // merchantInfo and requester must be set before initViews, since updateButtons and
        // loadInfo dereference both immediately.
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("merchant");
        requester = new MerchantRequests();
        initViews();
    }
}
