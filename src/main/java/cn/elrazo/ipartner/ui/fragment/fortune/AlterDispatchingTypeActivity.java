/*
 * Lets the user pick one of two dispatch options and returns the choice to the caller. The
 * "kuaidi" option is backed by sendGoodsInfo, which starts as the distribution entity and can be
 * replaced through EditTakeGoodsAddressActivity. The "ziti" option is backed by the branch
 * distribution info. onCreate reads the DistributionInfoBean, initData binds and fills the views,
 * and a tap on either option layout checks its box and finishes with result code 1.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.DistributionInfoBean;
import cn.elrazo.ipartner.bean.response.SendGoodsInfoBean;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;

/**
 * 备注：修改配送方式
 */

public class AlterDispatchingTypeActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Required "distribution" extra; onCreate dereferences it at once, so if the extra is missing
     * a NullPointerException is thrown.
     */
    private DistributionInfoBean distributionInfo;
    private RelativeLayout addressLayout;
    private LinearLayout pickupLayout;
    private TextView pickupAddressView;
    private TextView expressAddressView;
    private TextView companyView;
    private TextView contactView;
    private TextView mobileView;
    private TextView telView;
    private ImageView editButton;
    private CheckBox expressCheckBox;
    private CheckBox pickupCheckBox;
    /**
     * Holds the payload the "kuaidi" choice returns; it is replaced when the edit screen comes
     * back with result code 2.
     */
    private SendGoodsInfoBean sendGoodsInfo;
    private TitleHeader titleHeader;
    /**
     * Created during field initialisation, so it already exists when initData passes it to
     * TitleHeader.
     */
    private Handler handler = new AlterDispatchingHandler(this);

    /**
     * bindViews must run before fillAddressViews, which writes into the views it looks up.
     */
    private void initData() {
        titleHeader = new TitleHeader(this, handler, "配送信息", true);
        bindViews();

        fillAddressViews();
    }

    private void bindViews() {
        expressCheckBox = (CheckBox) findViewById(R.id.cb_kuaidi);
        pickupCheckBox = (CheckBox) findViewById(R.id.cb_ziti);
        addressLayout = (RelativeLayout) findViewById(R.id.ll_kuaidi);
        addressLayout.setOnClickListener(this);
        pickupLayout = (LinearLayout) findViewById(R.id.ll_ziti);
        pickupLayout.setOnClickListener(this);
        pickupAddressView = (TextView) findViewById(R.id.tv_ziti_address);
        expressAddressView = (TextView) findViewById(R.id.tv_kuaidi_address);
        companyView = (TextView) findViewById(R.id.tv_company);
        contactView = (TextView) findViewById(R.id.tv_contact_person);
        mobileView = (TextView) findViewById(R.id.tv_mobile);
        telView = (TextView) findViewById(R.id.tv_tel);
        editButton = (ImageView) findViewById(R.id.iv_edit);
        editButton.setOnClickListener(this);
    }

    /**
     * Each address is built by plain string concatenation of province, city, district and street,
     * so a null part shows up as the text "null". Branch fields fill the pickup address, company
     * and tel views; entity fields fill the express address, contact and mobile views.
     */
    private void fillAddressViews() {
        pickupAddressView.setText(distributionInfo.getBranchDistributionInfo()
                .getCnProvince()
                + distributionInfo.getBranchDistributionInfo().getCnCity()
                + distributionInfo.getBranchDistributionInfo().getCnDistrict() + distributionInfo
                .getBranchDistributionInfo().getSendAddress());
        expressAddressView.setText(distributionInfo
                .getDistributionInfoEntity().getCnProvince()
                + distributionInfo.getDistributionInfoEntity().getCnCity()
                + distributionInfo.getDistributionInfoEntity().getCnDistrict()
                + distributionInfo.getDistributionInfoEntity().getSendAddress()
        );
        companyView.setText(distributionInfo.getBranchDistributionInfo()
                .getReseiveName());
        telView.setText(distributionInfo.getBranchDistributionInfo()
                .getReseiveTel());
        contactView.setText(distributionInfo.getDistributionInfoEntity()
                .getReseiveName());
        mobileView.setText(distributionInfo.getDistributionInfoEntity()
                .getReseiveTel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 2 is acted on and requestCode is not checked; in that case data must be
        // non-null and carry a SendGoodsInfoBean under "data".
        if (2 == resultCode) {
            sendGoodsInfo = (SendGoodsInfoBean) data
                    .getSerializableExtra("data");
            // Unlike fillAddressViews, these lines put a label before each value.
            expressAddressView.setText("收货地址：" + sendGoodsInfo.getCnProvince()
                    + sendGoodsInfo.getCnCity() + sendGoodsInfo.getCnDistrict()
                    + sendGoodsInfo.getSendAddress());
            contactView.setText("收货人：" + sendGoodsInfo.getReseiveName());
            mobileView.setText("联系电话：" + sendGoodsInfo.getReseiveTel());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both option layouts return result code 1 and finish; the caller tells them apart by
            // the "type" extra and reads the payload from "data". Here that payload is
            // sendGoodsInfo, possibly edited.
            case R.id.ll_kuaidi:
                expressCheckBox.setChecked(true);
                Intent intent = new Intent();
                intent.putExtra("type", "kuaidi");
                intent.putExtra("data", sendGoodsInfo);
                setResult(1, intent);
                finish();
                break;
            case R.id.iv_edit:
                Intent editIntent = new Intent(this,
                        EditTakeGoodsAddressActivity.class);
                editIntent.putExtra("bean", sendGoodsInfo);
                // The edit screen's reply is handled in onActivityResult, which reacts only to
                // result code 2.
                startActivityForResult(editIntent,2);
                break;
            case R.id.ll_ziti:
                pickupCheckBox.setChecked(true);
                Intent takeIntent = new Intent();
                takeIntent.putExtra("type", "ziti");
                takeIntent.putExtra("data",
                        distributionInfo.getBranchDistributionInfo());
                setResult(1, takeIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_dispatch_type);
        distributionInfo = (DistributionInfoBean) getIntent()
                .getSerializableExtra("distribution");
        // Seeding sendGoodsInfo here means choosing "kuaidi" without editing returns the original
        // entity, not null.
        sendGoodsInfo = distributionInfo.getDistributionInfoEntity();
        initData();
    }
}
