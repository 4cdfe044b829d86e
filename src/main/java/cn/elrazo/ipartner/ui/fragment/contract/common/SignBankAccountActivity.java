/*
 * Collects the bank account step of a merchant application: account type, account name, account
 * number, head bank, and the opening bank's province, city and district. onResume reloads the
 * application record as JSON from PrefsHelper under the index passed in the intent, and fills the
 * form when an account name is already saved. Area and head bank lists are fetched through
 * dataLoader only when a row is tapped and its cached list is missing; areaLevel records which
 * level a pending area response belongs to. submitBankAccount validates the form, writes the
 * fields back into the same record, saves it again, then continues according to the record type.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.response.AreaBean;
import cn.elrazo.ipartner.bean.response.AreasBeanInfo;
import cn.elrazo.ipartner.bean.response.BankBean;
import cn.elrazo.ipartner.bean.response.BanksBean;
import cn.elrazo.ipartner.bean.response.MercQPOSBean;
import cn.elrazo.ipartner.bean.response.QualifyPicsInfo;
import cn.elrazo.ipartner.callback.SignAttachmentCallback;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.ui.fragment.contract.pos.PosAddressInfoActivity;
import cn.elrazo.ipartner.util.AppUtils;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;
import cn.elrazo.ipartner.widget.ItemDialog;

import com.google.gson.Gson;

import java.util.List;

/**
 * @Description: 入网填写银行账户信息
 * @FileName: cn.elrazo.ipartner.ui.fragment.contract.common.SignBankAccountActivity.java
 * @Encoding:UTF-8
 */

public class SignBankAccountActivity extends BaseActivity {

    /**
     * Passed to TitleWithTipHeader in initViews along with the title and the back and next labels.
     */
    private Handler handler = new SignBankAccountHandler(this);

    private TitleWithTipHeader titleHeader;
    private AlertDialog.Builder provDialog, cityDialog, districtDialog;
    private ItemDialog provPicker, cityPicker, districtPicker;
    /**
     * Which area level the pending request is for; onClick sets it before querying, and
     * handleAreasResult switches on it to decide which list the response fills.
     */
    private SignAreaLevel areaLevel;
    private Intent intent;
    private PosApi dataLoader;
    private AreasCallback areaCallback;

    /**
     * Area lists from the last response at each level; a null or empty list makes the next tap on
     * that row query the server instead of opening a picker.
     */
    List<AreaBean> provList;
    List<AreaBean> cityList;
    List<AreaBean> districtList;
    /**
     * Names parallel to the matching lists, index for index, built by extractProNames and shown in
     * the pickers.
     */
    private String[] provNames, cityNames, districtNames;
    private String provName, cityName, districtName; // 所选省市区的中文名
    /**
     * An empty provCode blocks the city row, and an empty provCode or cityCode blocks the district
     * row; these fields are package-private, so classes in this package can set them.
     */
    String provCode, cityCode, districtCode; // 所选省市区的编码

    TextView provTv, cityTv, districtTv; // 省市区显示

    /**
     * Only the exact value "QPOS" selects the qposInfo path; any other value, null included, uses
     * posInfo.
     */
    String signType;                    // 入网类型 QPOS or POS
    ApplyMercQposInfo qposInfo;         // qpos 入网商户基本信息记录
    ApplyMercPosInfo posInfo;           // pos 入网商户基本信息记录
    private String qposIndex, posIndex; // 当前入网商户基本信息记录的键值
    /**
     * Read from the intent and handed to submitCallback on each QPOS submit.
     */
    private boolean ifAgain;
    private MercQPOSBean mercQposBean;

    // 触发获取资质图片选项列表接口
    private SignAttachmentCallback submitCallback;
    private BanksCallback bankListCallback;
    List<BankBean> bankList;
    String[] bankNames;

    private RadioButton pubRadio, priRadio;
    private EditText accountNameEt, accountNoEt;
    TextView headBankTv;
    private ItemDialog bankPicker;
    private AlertDialog.Builder bankDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        intent = getIntent();
        signType = intent.getStringExtra( "TYPE" );
        qposIndex = intent.getStringExtra( "qposInfoIndex" );
        posIndex = intent.getStringExtra( "posInfoIndex" );
        ifAgain = intent.getBooleanExtra( "ifAgain", false );
        mercQposBean = (MercQPOSBean) intent.getSerializableExtra( "mercQPOSBean" );

        dataLoader = new AgentRequest();
        bankListCallback = new BanksCallback( this, this, BanksBean.class, "获取开户行" );

        setContentView( R.layout.activity_sign_bankaccount );
        // The record itself isn't read here; onResume, which follows onCreate, loads it and fills
        // the form.
        initViews();
    }

    private void initViews() {
        titleHeader = new TitleWithTipHeader( this, this.handler, "银行账户", "上一步", "下一步" );
        titleHeader.hideContent();

        provTv = (TextView) findViewById( R.id.prov_tv );
        cityTv = (TextView) findViewById( R.id.city_tv );
        districtTv = (TextView) findViewById( R.id.country_tv );

        pubRadio = (RadioButton) findViewById( R.id.sign_bankacc_pub_rb );
        priRadio = (RadioButton) findViewById( R.id.sign_bankacc_pri_rb );
        // A private account is the default until fillSavedInfo applies a saved type.
        priRadio.setChecked( true );
        accountNameEt = (EditText) findViewById( R.id.sign_bankacc_name_et );
        accountNoEt = (EditText) findViewById( R.id.sign_bankacc_id_et );
        headBankTv = (TextView) findViewById( R.id.sign_bankacc_headbank_tv );
        // Whatever spacing the field shows, submitBankAccount strips every space before validating
        // and saving the number.
        AppUtils.addCardNumberFormatter( accountNoEt );
        findViewById( R.id.sign_bankacc_headbank_ll ).setOnClickListener( this );
        findViewById( R.id.sign_bankacc_headbank_arrow ).setOnClickListener( this );

        findViewById( R.id.prov_ll ).setOnClickListener( this );
        findViewById( R.id.prov_arrow ).setOnClickListener( this );
        findViewById( R.id.city_ll ).setOnClickListener( this );
        findViewById( R.id.city_arrow ).setOnClickListener( this );
        findViewById( R.id.country_ll ).setOnClickListener( this );
        findViewById( R.id.country_arrow ).setOnClickListener( this );
    }

    /**
     * 如果有保存的信息，则加载显示
     */
    private void fillSavedInfo() {
        // Needs the record onResume has just loaded. A QPOS account is public only when the stored
        // type is "g"; any other value checks the private button.
        if ( "QPOS".equals( signType ) ) {
            boolean isPublic = "g".equals( qposInfo.getBankCardType() );
            pubRadio.setChecked( isPublic );
            priRadio.setChecked( !isPublic );
            accountNameEt.setText( qposInfo.getBankCardOpenName() );

            // Prefers the bank's display name and falls back to the string submitBankAccount
            // writes, so a record saved on this screen still shows its bank.
            if ( !TextUtils.isEmpty( qposInfo.getOpenBankCn() ) )
                headBankTv.setText( qposInfo.getOpenBankCn() );
            else
                headBankTv.setText( qposInfo.getOpenBankStr() );

            accountNoEt.setText( qposInfo.getBankCardNo() );
            provTv.setText( qposInfo.getOpenBankProvinceCn() );
            cityTv.setText( qposInfo.getOpenBankCityCn() );
            districtTv.setText( qposInfo.getOpenBankDistrictCn() );
            // Restoring the codes lets the city and district rows pass their guards without
            // choosing the province again; their lists are still null, so the first tap on each
            // sends a query.
            provCode = qposInfo.getOpenBankProvince();
            cityCode = qposInfo.getOpenBankCity();
            districtCode = qposInfo.getOpenBankDistrict();
        } else {
            // A POS record is public only for "TOPUBLIC"; only type, name, bank and number are
            // restored, and the area rows keep whatever they already show.
            boolean isPublic = "TOPUBLIC".equals( posInfo.getIsTopPublic() );
            pubRadio.setChecked( isPublic );
            priRadio.setChecked( !isPublic );
            accountNameEt.setText( posInfo.getPubAccName() );

            headBankTv.setText( posInfo.getPubBankNameStr() );

            accountNoEt.setText( posInfo.getPubAccNum() );
        }
    }

    /**
     * 提交银行帐户信息
     */
    final void submitBankAccount() {
        String accountName = accountNameEt.getText().toString().trim();
        String headBank = headBankTv.getText().toString();
        // Example: "6222 0000 1111" becomes "622200001111", which is the value that gets validated
        // and saved.
        String accountNo = accountNoEt.getText().toString().trim().replace( " ", "" );

        // Area names are taken from the text views; the area codes are not written to either
        // record here.
        provName = provTv.getText().toString();
        cityName = cityTv.getText().toString();
        districtName = districtTv.getText().toString();

        // Checks run in this order and only the first empty field is reported; nothing is saved or
        // sent until all of them pass.
        if ( TextUtils.isEmpty( headBank ) ) {
            ToastUtil.showShortToast( this, "请选择开户行总行" );
        } else if ( TextUtils.isEmpty( provName ) ) {
            ToastUtil.showShortToast( this, "请选择省份" );
        } else if ( TextUtils.isEmpty( cityName ) ) {
            ToastUtil.showShortToast( this, "请选择城市" );
        } else if ( TextUtils.isEmpty( districtName ) ) {
            ToastUtil.showShortToast( this, "请选择区县" );
        } else if ( TextUtils.isEmpty( accountName ) ) {
            ToastUtil.showShortToast( this, "请填写账户开户名" );
        } else if ( TextUtils.isEmpty( accountNo ) ) {
            ToastUtil.showShortToast( this, "请填写开户账号" );
        } else {
            // The card check runs only for private accounts; Validator returns a message, and only
            // the exact success text lets submission continue, while any other text is shown as a
            // toast.
            if ( !pubRadio.isChecked() ) {
                String errorMsg = Validator.checkBankCard( accountNo );

                if ( !"正确的银行卡号".equals( errorMsg ) ) {
                    ToastUtil.showShortToast( this, errorMsg );
                    return;
                }
            }

            if ( "QPOS".equals( signType ) ) {
                // "g" and "s" are the values fillSavedInfo reads back to choose the public or
                // private button.
                qposInfo.setBankCardType( pubRadio.isChecked() ? "g" : "s" );
                qposInfo.setBankCardOpenName( accountName );
                qposInfo.setOpenBankStr( headBank );
                qposInfo.setBankCardNo( accountNo );
                qposInfo.setOpenBankProvinceCn( provName );
                qposInfo.setOpenBankCityCn( cityName );
                qposInfo.setOpenBankDistrictCn( districtName );

                // The record is saved under its own index before the request is sent, so the
                // entered data stays stored whatever the request's outcome.
                PrefsHelper.putString( this, qposInfo.getIndex(), new Gson().toJson( qposInfo ) );

                // Built on the first submit and reused afterwards; the setters below refresh its
                // record, bean and flag on every call.
                if ( submitCallback == null )
                    submitCallback = new SignAttachmentCallback( this, QualifyPicsInfo.class, "获取图片信息列表" );
                submitCallback.setQposInfo( qposInfo );
                submitCallback.setMercQposBean( mercQposBean );
                submitCallback.setAgain( ifAgain );

                // What happens after this request is left to SignAttachmentCallback.
                dataLoader.queryQualifyPics( "QPOSMERCAPP", qposInfo.getComType(), qposInfo.getSellCommSerOne(), "QPOS", submitCallback );
            } else {
                posInfo.setIsTopPublic( pubRadio.isChecked() ? "TOPUBLIC" : "TOPRIVATE" );
                posInfo.setPubAccName( accountName );
                posInfo.setPubBankNameStr( headBank );
                posInfo.setPubAccNum( accountNo );

                PrefsHelper.putString( this, posInfo.getIndex(), new Gson().toJson( posInfo ) );

                Intent nextStepIntent = new Intent( this, PosAddressInfoActivity.class );
                // The next screen receives only this index, so the record has to be saved before
                // it starts.
                nextStepIntent.putExtra( "posInfoIndex", posInfo.getIndex() );
                startActivity( nextStepIntent );
            }
        }
    }

    /**
     * 选择开户行 总行显示弹窗列表
     */
    final void showBankPicker() {
        // A new dialog is built on every call from the current bankNames, unlike the province
        // dialog, which is kept.
        bankPicker = new ItemDialog( this, bankNames );
        bankDialog = bankPicker.buildDialog( new BankSelectListener( this ), "账户开户行总行" );
        bankDialog.show();
    }

    private void showProvPicker() {
        // The province picker is built once per loaded list, so provNames is fixed after the first
        // non-empty load.
        if ( provPicker == null ) {
            provPicker = new ItemDialog( this, provNames );
            provDialog = provPicker.buildDialog( new ProvinceSelectListener( this ), areaLevel.getPromptMessage() );
        }

        provDialog.show();
    }

    private void showCityPicker() {
        // Rebuilt while no city is chosen, so a list fetched for a new province is the one shown;
        // once cityCode is set, the existing dialog is reused.
        if ( TextUtils.isEmpty( cityCode ) || cityPicker == null ) {
            cityPicker = new ItemDialog( this, cityNames );
            cityDialog = cityPicker.buildDialog( new CitySelectListener( this ), areaLevel.getPromptMessage() );
        }

        cityDialog.show();
    }

    private void showDistrictPicker() {
        if ( TextUtils.isEmpty( districtCode ) || districtPicker == null ) {
            districtPicker = new ItemDialog( this, districtNames );
            districtDialog = districtPicker.buildDialog( new DistrictSelectListener( this ), areaLevel.getPromptMessage() );
        }

        districtDialog.show();
    }

    @Override
    public void onClick( View v ) {
        super.onClick( v );

        switch ( v.getId() ) {
            case R.id.prov_ll:
            case R.id.prov_arrow:
                // An empty province list triggers a request; a loaded list opens the cached picker
                // and returns, so nothing is sent.
                if ( provList == null || provList.size() == 0 ) {
                    areaLevel = SignAreaLevel.SelectProv;
                    // The province request always uses the fixed parent value "000000".
                    areaLevel.setValue( "000000" );
                } else {
                    showProvPicker();
                    return;
                }
                break;
            case R.id.city_ll:
            case R.id.city_arrow:
                if ( TextUtils.isEmpty( provCode ) ) {
                    ToastUtil.showShortToast( this, "请先选择省份" );
                    return;
                }

                // While no city is chosen, the cities are requested again even if a list is
                // cached, so they follow the current provCode; the picker opens directly only when
                // a city is set and its list is loaded.
                if ( TextUtils.isEmpty( cityCode ) || cityList == null || cityList.size() == 0 ) {
                    areaLevel = SignAreaLevel.SelectCity;
                    areaLevel.setValue( provCode );
                } else {
                    showCityPicker();
                    return;
                }
                break;
            case R.id.country_ll:
            case R.id.country_arrow:
                if ( TextUtils.isEmpty( provCode ) || TextUtils.isEmpty( cityCode ) ) {
                    ToastUtil.showShortToast( this, "请先选择省份和城市" );
                    return;
                }

                if ( TextUtils.isEmpty( districtCode ) || districtList == null || districtList.size() == 0 ) {
                    areaLevel = SignAreaLevel.SelectCountry;
                    // Districts are requested for the selected cityCode, under the same rule as
                    // cities.
                    areaLevel.setValue( cityCode );
                } else {
                    showDistrictPicker();
                    return;
                }
                break;
            case R.id.sign_bankacc_headbank_ll:
            case R.id.sign_bankacc_headbank_arrow:
                // Cleared so the shared request step at the end doesn't send an area query; the
                // bank list uses its own callback.
                areaLevel = null;
                if ( bankList == null || bankList.size() == 0 ) {
                    dataLoader.queryList( "BANK", "", bankListCallback );
                } else {
                    showBankPicker();
                    return;
                }
                break;
            default:
                break;
        }

        // A new AreasCallback is made for each request with the level's request text;
        // handleAreasResult later switches on areaLevel, so it relies on the value set here still
        // being current when the response arrives.
        if ( areaLevel != null ) {
            areaCallback = new AreasCallback( this, this, AreasBeanInfo.class, areaLevel.getRequestMessage() );
            dataLoader.queryList( "PROCTY", areaLevel.getValue(), areaCallback );
        }
    }

    /**
     * Keeps the list order, so a picker index maps straight back to the same AreaBean; an empty
     * list gives an empty array.
     */
    private String[] extractProNames( List<AreaBean> areaList ) {
        String[] proNames = new String[areaList.size()];
        for ( int i = 0; i < proNames.length; i++ ) {
            proNames[i] = areaList.get( i ).getPro_name();
        }

        return proNames;
    }

    /**
     * Fills the list and names for the level in areaLevel, then opens that level's picker.
     */
    void handleAreasResult( AreasBeanInfo areasBeanInfo ) {
        switch ( areaLevel ) {
            case SelectProv:
                provList = areasBeanInfo.getListMap();
                provNames = extractProNames( provList );
                provPicker = null;
                showProvPicker();
                break;
            case SelectCity:
                cityList = areasBeanInfo.getListMap();
                cityNames = extractProNames( cityList );
                showCityPicker();
                break;
            case SelectCountry:
                districtList = areasBeanInfo.getListMap();
                districtNames = extractProNames( districtList );
                showDistrictPicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, including after returning from a later
        // step, so the form shows the latest saved record.
        boolean ifHasSavedInfo = false;

        if ( "QPOS".equals( signType ) ) {
            String jsonString = PrefsHelper.getString( this, qposIndex, "" );
            qposInfo = new Gson().fromJson( jsonString, ApplyMercQposInfo.class );
            ifHasSavedInfo = !TextUtils.isEmpty( qposInfo.getBankCardOpenName() );
        } else {
            String jsonString = PrefsHelper.getString( this, posIndex, "" );
            posInfo = new Gson().fromJson( jsonString, ApplyMercPosInfo.class );
            ifHasSavedInfo = !TextUtils.isEmpty( posInfo.getPubAccName() );
        }

        if ( ifHasSavedInfo )
            fillSavedInfo();
    }
}
