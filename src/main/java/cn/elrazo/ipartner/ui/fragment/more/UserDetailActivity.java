/*
 * Displays the agent's own profile. initView fills the name, grade and point balance from
 * GlobalParams and wires the info icon, the points-detail link and the change button. onResume
 * requests the full profile every time the screen becomes visible, and UserInfoCallback passes the
 * result to showUserInfo. The change button queries the bound bank card through OpenCardCallback,
 * which reads telTv and stores openCardInfo, so those fields and userInfo are package-visible.
 * Cancelling the progress dialog cancels the pending request on agentApi.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.agent.AgentApiImpl;
import cn.elrazo.ipartner.bean.response.OpenCardInfo;
import cn.elrazo.ipartner.bean.response.UserInfoBean;
import cn.elrazo.ipartner.ui.WebViewActivity;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.header.TitleHeader;

/**
 * 我的信息
 * 
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {

    private AgentApi agentApi;
    private UserInfoCallback userInfoCallback;
    private OpenCardCallback openCardCallback;
    TextView telTv;
    private TextView idCardTv, emailTv, addressTv, bankTv, regDateTv, inviteTv,
            companyTv;
    private Button alterBtn;
    private TextView usernameTv, vipTv, integralTv, detailTv;
    private ImageView infoIv;
    UserInfoBean userInfo;
    OpenCardInfo openCardInfo;
    private TitleHeader titleHeader;
    private Handler handler = new UserDetailHandler(this);

    private void initView() {
        titleHeader = new TitleHeader(this, handler, "我的信息", true);
        usernameTv = (TextView) findViewById(R.id.username_tv);
        usernameTv.setText(GlobalParams.agentName);
        vipTv = (TextView) findViewById(R.id.vip_tv);
        vipTv.setText(GlobalParams.integralGrade);
        integralTv = (TextView) findViewById(R.id.tv_integral);
        integralTv.setText("当前积分：" + GlobalParams.integralBalance);
        infoIv = (ImageView) findViewById(R.id.info_iv);
        // INVISIBLE rather than GONE keeps the icon's space in the layout when the entry is turned
        // off.
        infoIv.setVisibility(GlobalParams.showInfoEntry ? View.VISIBLE
                : View.INVISIBLE);
        infoIv.setOnClickListener(this);
        detailTv = (TextView) findViewById(R.id.tv_detail);
        detailTv.setOnClickListener(this);
        alterBtn = (Button) findViewById(R.id.btn_alter);
        alterBtn.setOnClickListener(this);
        telTv = (TextView) findViewById(R.id.tv_tel);
        idCardTv = (TextView) findViewById(R.id.tv_idcard);
        emailTv = (TextView) findViewById(R.id.tv_email);
        addressTv = (TextView) findViewById(R.id.tv_address);
        bankTv = (TextView) findViewById(R.id.tv_bank);
        regDateTv = (TextView) findViewById(R.id.tv_register_date);
        inviteTv = (TextView) findViewById(R.id.tv_invite);
        companyTv = (TextView) findViewById(R.id.tv_company);
    }

    /**
     * 显示个人信息
     */
    void showUserInfo(UserInfoBean userInfo) {
        telTv.setText(userInfo.getTelehpone());
        idCardTv.setText(userInfo.getIdCard());
        emailTv.setText(userInfo.getEmail());
        // The address reads "province city district", with the street address added on a new line
        // only when it is non-empty.
        addressTv.setText(userInfo.getCn_province() + " "
                + userInfo.getCn_city() + " " + userInfo.getCn_district()
                + (TextUtils.isEmpty(userInfo.getAddress()) ? "" : "\n"
                        + userInfo.getAddress()));
        // Shows the bank name plus the last four characters of the account; for example, an
        // account ending in 5678 shows " 尾号5678" after the bank name. The account must be at least
        // four characters long.
        bankTv.setText(userInfo.getCn_bankname() + " 尾号"
                + userInfo.getOpenAccount()
                        .substring(userInfo.getOpenAccount().length() - 4));
        // Keeps only the text before the first space of the registration time, dropping any
        // time-of-day part.
        regDateTv.setText(userInfo.getRegTime().split(" ")[0]);
        // With no recommender this shows "--"; otherwise it shows "name(phone)".
        inviteTv.setText(TextUtils.isEmpty(userInfo.getRecommend_name()) ? "--"
                : userInfo.getRecommend_name() + "("
                        + userInfo.getRecomment_telephone() + ")");
        companyTv.setText(userInfo.getCn_branchname());
    }

    /**
     * 个人信息请求
     */
    private void requestUserInfo() {
        // agentApi is recreated on every request, and the change button and onCancel use whichever
        // instance the latest call created.
        agentApi = new AgentApiImpl();
        userInfoCallback = new UserInfoCallback(this, this, UserInfoBean.class,
                "userInfo");
        // The second argument is sent as an empty string.
        agentApi.queryAgentInfo(GlobalParams.loginName, "", userInfoCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdetail);
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the profile each time the user returns
        // from another screen, such as the bank-change one.
        requestUserInfo();
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // agentApi is null until the first onResume, so this check skips cancel when no request
        // has been made.
        if (agentApi != null) {
            agentApi.cancel();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.info_iv:
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("protocol", 1008);
            startActivity(intent);
            break;
        case R.id.tv_detail:
            startActivity(new Intent(this, IntegralDetialActivity.class));
            break;
        case R.id.btn_alter:
            openCardCallback = new OpenCardCallback(this, this,
                    OpenCardInfo.class, "query");
            // Uses the agentApi set in onResume, which Android runs before the screen can receive
            // clicks.
            agentApi.queryBoundBank(GlobalParams.loginName, openCardCallback);
            break;
        default:
            break;
        }
    }
}
