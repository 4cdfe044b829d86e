/*
 * Collects the partner's real name, ID card number and optional inviter mobile as the first form
 * step. fillData prefills fields from an optional "agentInfo" extra, splitting the stored comma
 * lists of industry and position codes into fixed slots. submit validates the input, rebuilds
 * those lists, stores everything in AgentInfo (creating one when none was passed) and asks the
 * server to check the name and ID number. Only when that check reports back with the key "check"
 * does onCheckResult open ContactInfoActivity with the AgentInfo.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.AgentInfo;
import cn.elrazo.ipartner.bean.AgentInfo.DataSource;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;

import com.lidroid.xutils.util.LogUtils;

/**
 * 合伙人身份信息设置
 */
public class IdentityInfoActivity extends BaseActivity {

    private EditText nameEdit, idCardEdit;
    private EditText inviteEdit;

    private TitleWithTipHeader stepHeader;

    private AgentInfo agentInfo;//商户信息实体类

    private String education;
    /**
     * Slot values set by fillData; they stay null when no AgentInfo was passed, and submit treats
     * null as empty.
     */
    private String industry1, industry2;
    private String position1, position2, position3;

    private LinearLayout inviteLayout;

    private PosApi apiClient;


    private void initViews() {//初始化控件元素
        stepHeader = new TitleWithTipHeader(this, handler, "身份信息", "下一步");//Header界面设置(头部的工具栏)

        nameEdit = (EditText) findViewById(R.id.identity_name_et);
        idCardEdit = (EditText) findViewById(R.id.identity_idcard_et);
        inviteEdit = (EditText) findViewById(R.id.identity_invate_et);

        inviteLayout = (LinearLayout) findViewById(R.id.ll_invite_mobile);
        // The invite row is hidden when GlobalParams.agentId is set. submit still reads the field, which is
        // then empty unless filled from the record.
        if (!TextUtils.isEmpty(GlobalParams.agentId) ) {
            inviteLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 填充界面信息
     */
    private void fillData() {

        //初始化实体类信息
        agentInfo = (AgentInfo) getIntent().getSerializableExtra("agentInfo");

        // Stays true when no AgentInfo was passed, so the header shows the introduction rather
        // than a failure reason.
        boolean isReg = true;


        if (agentInfo != null) {

            nameEdit.setText(agentInfo.getAgentName());//代理商姓名
            idCardEdit.setText(agentInfo.getIdCard());//代理商身份证号
            education = agentInfo.getEducation();//教育水平

            // These defaults keep the industry and position slots as empty strings when no value,
            // or fewer parts than slots, is stored.
            String[] industryIds, positionIds;
            industryIds = new String[]{"", ""};
            positionIds = new String[]{"", "", ""};

            String[] industryNames = new String[]{"", ""};
            String[] positionNames = new String[]{"", "", ""};

            if (!TextUtils.isEmpty(agentInfo.getIndustry())) {
                // A value starting with a comma is skipped, leaving every slot empty.
                if (!agentInfo.getIndustry().startsWith(",")) {//主要合作渠道
                    String[] parts = agentInfo.getIndustry().split(",");
                    // Extra parts are dropped and missing ones stay empty: "a,b,c" gives ["a","b"]
                    // and "a" gives ["a",""].
                    System.arraycopy(parts, 0, industryIds, 0, Math.min(parts.length, industryIds.length));
                }
            }

            if (!TextUtils.isEmpty(agentInfo.getPosition())) {
                if (!agentInfo.getPosition().startsWith(",")) {//职位分类
                    String[] parts = agentInfo.getPosition().split(",");
                    System.arraycopy(parts, 0, positionIds, 0, Math.min(parts.length, positionIds.length));
                }
            }


            industry1 = industryIds[0];
            industry2 = industryIds[1];
            position1 = positionIds[0];
            position2 = positionIds[1];
            position3 = positionIds[2];

            // Only a returned record stays editable and shows the inviter from getComTel; any
            // other source, NONE included, locks the three fields.
            if (agentInfo.getDateSource() == DataSource.BACK) {

                if (!TextUtils.isEmpty(agentInfo.getIndustryName())) {//主要合作渠道
                    industryNames = agentInfo.getIndustryName().split(",");
                }
                if (!TextUtils.isEmpty(agentInfo.getPositionName())) {//职位分类
                    positionNames = agentInfo.getPositionName().split(",");
                }

                inviteEdit.setText(agentInfo.getComTel());
                isReg = false;

            } else {

                nameEdit.setEnabled(false);
                idCardEdit.setEnabled(false);
                inviteEdit.setEnabled(false);

                if (!TextUtils.isEmpty(agentInfo.getCn_industry()) && !agentInfo.getCn_industry().startsWith(",")) {
                    industryNames = agentInfo.getCn_industry().split(",");
                }
                if (!TextUtils.isEmpty(agentInfo.getCn_position()) && !agentInfo.getCn_position().startsWith(",")) {
                    positionNames = agentInfo.getCn_position().split(",");
                }
                inviteEdit.setText(agentInfo.getRecomment_telephone());

                isReg = true;
            }

        }

        stepHeader.showIntroduce(isReg);

        // agentInfo is non-null here, because isReg only becomes false inside the null check
        // above.
        if (!isReg) {// 被退回的
            stepHeader.setErrorTime(agentInfo.getCheckTime());
            stepHeader.setFailReason(TextUtils.isEmpty(agentInfo.getRemark()) ? "暂无失败原因" : agentInfo.getRemark());
        }


    }

    /**
     * 点击提交按钮后进行事件响应
     */
    final void submit() {

        String name = nameEdit.getText().toString().trim();
        String cardId = idCardEdit.getText().toString().trim();
        String invitePhone = inviteEdit.getText().toString().trim();
        String industry = "";
        String position = "";

        if (TextUtils.isEmpty(name)) {//判断输入的信息是否为空
            ToastUtil.showShortToast(this, "请输入真实姓名");
            return;
        }

        if (TextUtils.isEmpty(cardId)) {//判断输入的信息是否为空
            ToastUtil.showShortToast(this, "请输入身份证号");
            return;
        }

        if (!Validator.isIdCard(cardId)) {//用于判断身份证号是否合法
            ToastUtil.showShortToast(this, "身份证格式错误");
            return;
        }

        // The inviter number is optional: an empty value passes, while a non-empty one must be a
        // valid mobile number.
        if (!TextUtils.isEmpty(invitePhone) && !Validator.isMobileNumber(invitePhone)) {//判断手机号码是否合法
            ToastUtil.showShortToast(this, "邀请人手机号格式错误");
            return;
        }

        if (TextUtils.isEmpty(education)) education = "";
        // Industry is saved only when both slots are filled, so a single filled slot yields ""
        // rather than "a,".
        if (!TextUtils.isEmpty(industry1) && !TextUtils.isEmpty(industry2)) {
            industry = industry1 + "," + industry2;
        }

        // All three position slots are needed; with "a", "b" and "" the saved position is "".
        if (!TextUtils.isEmpty(position1)
                && !TextUtils.isEmpty(position2)
                && !TextUtils.isEmpty(position3)) {
            position = position1 + "," + position2 + "," + position3;
        }

        // Without an incoming record, a new one marked NONE is created, so the contact and bank
        // steps leave their fields blank.
        if (agentInfo == null) {
            agentInfo = new AgentInfo();
            agentInfo.setDateSource(DataSource.NONE);
        }
        //商户的基本信息
        agentInfo.setAgentName(name);
        agentInfo.setIdCard(cardId);
        agentInfo.setTelehpone(TextUtils.isEmpty(invitePhone) ? "" : invitePhone);
        agentInfo.setEducation(education);
        agentInfo.setIndustry(industry);
        agentInfo.setPosition(position);
        LogUtils.i(agentInfo.getIndustry());
        LogUtils.i(agentInfo.getPosition());

        // A new callback is made for every submit; its key "check" is what onCheckResult matches.
        checkTask = new IdentityCallback(this, this, BaseResponse.class, "check");
        apiClient.checkIdCard(name, cardId, checkTask);

    }

    public void onCheckResult(BaseResponse response, String key) {
        // Any other key is ignored, so the contact screen opens only after the callback reports
        // with key "check".
        if ("check".equals(key)) {
            Intent intent = new Intent(this, ContactInfoActivity.class);
            intent.putExtra("agentInfo", agentInfo);//将商户基本信息的实体类及其中的信息传递给下一个界面
            startActivity(intent);
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (apiClient != null) apiClient.cancel();
    }

    @Override
    public void onClick(View v)//未使用
    {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {//界面加载响应动作
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_identityinfo);

        apiClient = new AgentRequest();

        initViews();//初始化界面数据和响应事件
        fillData();//填充界面数据
    }


    /**
     * Initialized at construction, before onCreate, so initViews can hand it to the header.
     */
    private Handler handler = new IdentityInfoHandler(this);
    private IdentityCallback checkTask;
}
