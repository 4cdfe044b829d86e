/*
 * Collects the fee-rate page of a QPOS merchant application: the company type, a three-level
 * product choice, and a standard or non-standard trade rate, all kept in the ApplyMercQposInfo
 * passed in by Intent. onResume fills the form from a local draft or, failing that, from the
 * merchant's server record. Each product level and the rate list are fetched on demand through
 * requestClient. The queryType field names the request in flight, and onResponse uses it to store
 * the list and open the matching picker. goNext validates the form, copies the choices into
 * applyInfo, saves a JSON draft in shared preferences and opens QposBasicInfoActivity with the
 * same data.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.MercQPOSBean;
import cn.elrazo.ipartner.bean.response.QPOSProductBean;
import cn.elrazo.ipartner.bean.response.QPOSProductListBean;
import cn.elrazo.ipartner.bean.response.QPOSProductTariffInfoBean;
import cn.elrazo.ipartner.bean.response.QPOSTariffInfoBean;
import cn.elrazo.ipartner.net.QposApi;
import cn.elrazo.ipartner.api.agent.MerchantRequest;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.widget.ItemDialog;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * QPOS入网费率信息
 */
public class QposTariffInfoActivity extends BaseActivity {

    private Intent intent;
    /**
     * Carries the whole application between pages; it is changed in place here and sent on to the
     * next page.
     */
    private ApplyMercQposInfo applyInfo;//商户信息
    /**
     * Number taken from qposNextRec on the first save; the draft key is "qpos" followed by this
     * number.
     */
    private int recIndex;//本机的保存编号
    /**
     * Decides whether a save creates a new numbered draft or overwrites the one under applyInfo's
     * index.
     */
    private boolean saved =false;//标志是否保存过此数据
    private String qposIndex;//本页面保存数据的index
    private MercQPOSBean mercQposBean;//传入的商户QPOS数据
    /**
     * True for a re-application; the header then shows the failure reason and approval time
     * instead of the introduction.
     */
    private boolean isAgain;//标志是否是重新入网进来的

    /**
     * Handed to the step header that initViews builds.
     */
    private Handler handler = new QposTariffInfoHandler(this );
    private TitleWithTipHeader stepBar;


    private Button personButton;//个人
    private Button productButton;//产品
    private Button comButton;//企业
    private LinearLayout comTypeLayout;//公司类型背景图布局

    TextView mainProdText;//一级出售商品或服务
    TextView secProdText;//二级
    TextView thirdProdText;//三级
    RadioGroup rateTypeGroup;//费率选择方式

    private RadioButton standardRateRadio;
    private RadioButton nonStandardRateRadio;
    TextView tradeRateText;//交易费率
    TextView maxFeeText;//封顶费率

    /**
     * Names the request that is in flight. onResponse branches on it, so it must be set before
     * each product or fee-rate query.
     */
    private QposProductStep queryType;
    /**
     * Recreated for every request with the response class that onResponse later casts the result
     * to.
     */
    private QposTariffCallback pendingCallback;//服务器请求回调

    String[] mainNames;//一级商家产品名称列表
    List<QPOSProductBean> mainProducts;//一级商品产品列表
    /**
     * An empty or null code means no first-level choice; the second-level, third-level and rate
     * clicks refuse to go on until it is set.
     */
    String mainProdCode;
    String[] secNames;//商家二级产品列表
    List<QPOSProductBean> secProducts;//二级商品产品列表
    /**
     * Empty makes the next second-level click query again and rebuild its picker.
     */
    String secProdCode;
    String[] thirdNames;//商家三级产品列表
    List<QPOSProductBean> thirdProducts;//三级商品产品列表
    /**
     * Empty makes the next third-level click query again and rebuild its picker.
     */
    String thirdProdCode;

    String[] tariffNames;//非标准费率名称列表
    List<QPOSProductTariffInfoBean> tariffList;//非标准费率产品列表
    /**
     * Cached result of the standard-rate query, reused when the standard option is clicked again
     * instead of sending another request.
     */
    QPOSProductTariffInfoBean selectedTariff;//所选的费率信息，里面有Code和费率描述
    String tariffCode;//费率产品code;

    private ItemDialog mainProdPicker;//主产品弹窗
    /**
     * Built once and reshown; it is rebuilt only after resetForComType sets mainProdPicker to
     * null.
     */
    private AlertDialog.Builder mainProdDialog;

    private ItemDialog secProdPicker;//二级产品弹窗
    private AlertDialog.Builder secProdDialog;

    private ItemDialog thirdProdPicker;//三级产品弹窗
    private AlertDialog.Builder thirdProdDialog;

    private ItemDialog tariffPicker;//非标准费率弹窗
    private AlertDialog.Builder tariffDialog;

    /**
     * A MerchantRequest created in onCreate; one instance serves every query and is cancelled from
     * onCancel.
     */
    private QposApi requestClient;//请求管理器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qpos_tariff );
        intent = getIntent();
        qposIndex = intent.getStringExtra("qposInfoIndex");
        applyInfo = (ApplyMercQposInfo) intent.getSerializableExtra("qposInfo");//传递获得的数据，里面有本页面保存数据index,供保存操作使用
        mercQposBean = (MercQPOSBean) intent.getSerializableExtra("mercQPOSBean");//传入的商户QPOS数据
        isAgain = intent.getBooleanExtra("ifAgain",false);
        requestClient = new MerchantRequest();
        initViews();
    }

    @Override
    protected void onResume(){
        // This runs on every resume, so coming back from the next page refills the form from what
        // goNext stored in applyInfo. A local draft, recognised by a first-level product name,
        // takes priority over the server record, and the company type always comes from applyInfo.
        super.onResume();

        //如果有本地的数据,填充数据
        if(!TextUtils.isEmpty(applyInfo.getSellCommSerOneStr())) {
            fillForm(applyInfo.getSellCommSerOneStr(),applyInfo.getSellCommSerOne()
                    ,applyInfo.getSellCommSerTwoStr(),applyInfo.getSellCommSerTwo()
                    ,applyInfo.getSellCommSerThreeStr(),applyInfo.getSellCommSerThree()
                    ,applyInfo.getRateCodeStr(),applyInfo.getRateCode()
                    ,applyInfo.getMaxFeeStr(),applyInfo.getComType());
        }else if(mercQposBean!=null
                && mercQposBean.getOneLevel()!=null
                && !TextUtils.isEmpty(mercQposBean.getOneLevel().getName())){//有传入的商户QPOS数据
            // The server record is used only when its first level has a name; the rate
            // description, code and max fee come from getFeedRateList.
            fillForm(mercQposBean.getOneLevel().getName(),mercQposBean.getOneLevel().getScopeId()
                    ,mercQposBean.getTwoLevel().getName(),mercQposBean.getTwoLevel().getId()
                    ,mercQposBean.getThreeLevel().getName(),mercQposBean.getThreeLevel().getId()
                    ,mercQposBean.getFeedRateList().getFeeRate(),mercQposBean.getFeedRateList().getFeeCode()
                    ,mercQposBean.getFeedRateList().getMaxFee(),applyInfo.getComType());
        }
    }
    /**
     * 设置界面的信息
     */
    private void fillForm(String prodOne, String codeOne,String prodTwo,String codeTwo,
                          String prodThree,String codeThree,
                          String comQueryResTradeRate,String comQueryResTradeRateCode,String comQueryResMaxFee,String comType ) {

        // Each text view is set together with its code, so the click handlers, which test the
        // codes, agree with what is shown.
        this.mainProdText.setText(prodOne);
        this.mainProdCode = codeOne;

        this.secProdText.setText(prodTwo);
        this.secProdCode = codeTwo;

        this.thirdProdText.setText(prodThree);
        this.thirdProdCode = codeThree;

        this.tradeRateText.setText(comQueryResTradeRate);//费率描述
        this.tariffCode = comQueryResTradeRateCode;

        this.maxFeeText.setText(comQueryResMaxFee);


        // A value other than "1", "2" or "3", null included, blanks the company type, so
        // isComTypeMissing blocks the product pickers until the user picks one.
        if("1".equals(comType))
            comTypeLayout.setBackgroundResource(R.drawable.comtype_person);
        else if("2".equals(comType))
            comTypeLayout.setBackgroundResource(R.drawable.comtype_product);
        else if("3".equals(comType))
            comTypeLayout.setBackgroundResource(R.drawable.comtype_com);
        else
            applyInfo.setComType("");

        //设置费率类型
        if("y".equals(applyInfo.getIsStandRate())){
            // Reached only for "y"; any other value, null included, checks the non-standard option
            // below.
            standardRateRadio.setChecked(true);
            nonStandardRateRadio.setChecked(false);
        }else{
            standardRateRadio.setChecked(false);
            nonStandardRateRadio.setChecked(true);
        }


        // A draft already has its index, so the next save overwrites it. A server record (a
        // re-application) has none yet and gets a new number on its first save.
        saved = !TextUtils.isEmpty(applyInfo.getIndex());//同时标志信息已经保存过
    }

    /**
     * 将得到的请求结果转为名称数组
     */
    private String[] toNameArray(List<QPOSProductBean> result) {
        // Keeps the list order, so a position picked in the dialog is also the index of its bean
        // in the source list; result must not be null.
        String[] nameArray = new String[result.size()];
        for (int i = 0; i < nameArray.length; i++) {
            nameArray[i] = result.get(i).getName();
        }
        return nameArray;
    }

    /**
     * 控件的初始化
     */
    private void initViews() {

        //头布局
        stepBar = new TitleWithTipHeader(this, handler,
                "费率信息", "  取消","下一步");
        stepBar.resetTitle();
        // The introduction is shown only for a new application; a re-application shows why the
        // last attempt failed instead.
        stepBar.showIntroduce(!isAgain);
        if(isAgain){
            String failReason = TextUtils.isEmpty(applyInfo.getRemarks())?"未知":applyInfo.getRemarks();
            stepBar.setFailReason(failReason);
            stepBar.setErrorTime(TextUtils.isEmpty(applyInfo.getApprTime())?"":applyInfo.getApprTime());
        }else{
            stepBar.hideContent();
        }


        mainProdText = (TextView) findViewById(R.id.main_prod_tv);//一级商品或服务
        secProdText = (TextView) findViewById(R.id.sec_prod_tv);//二级
        thirdProdText = (TextView) findViewById(R.id.third_tv);//三级

        rateTypeGroup = (RadioGroup) findViewById(R.id.tariff_standardinfo_rg);//费率类型
        standardRateRadio = (RadioButton) findViewById(R.id.tariff_standard_rb);//标准

        nonStandardRateRadio = (RadioButton) findViewById(R.id.tariff_nostandard_rb);//非标准

        tradeRateText = (TextView) findViewById(R.id.tariff_trade_tv);//交易费率
        maxFeeText = (TextView) findViewById(R.id.max_fee_tv);//封顶费率

        //公司类型选择
        personButton = (Button) findViewById(R.id.btn_person);
        productButton = (Button) findViewById(R.id.btn_product);
        comButton = (Button) findViewById(R.id.btn_com);
        comTypeLayout = (LinearLayout) findViewById(R.id.ll_comtype_bg);

        //单击事件的覆盖
        personButton.setOnClickListener(this);
        productButton.setOnClickListener(this);
        comButton.setOnClickListener(this);

        // Every view registered here, the radio buttons included, goes to onClick below; the radio
        // group has no change listener, so the rate logic runs only on clicks.
        standardRateRadio.setOnClickListener(this);
        nonStandardRateRadio.setOnClickListener(this);

        findViewById(R.id.main_prod_ll).setOnClickListener(this );
        findViewById(R.id.sec_prod_ll).setOnClickListener(this );
        findViewById(R.id.third_prod_ll).setOnClickListener(this );
        findViewById(R.id.tariff_trade_ll).setOnClickListener(this );

    }


    /**
     * 选中某种公司类型
     */
    private void resetForComType(String type) {
        // The visible choices are blanked only when a previous type existed.
        if(!TextUtils.isEmpty(applyInfo.getComType())) {
            mainProdText.setText("");
            secProdText.setText("");
            thirdProdText.setText("");

            tradeRateText.setText("");
            maxFeeText.setText("");

            //标准费率
            nonStandardRateRadio.setChecked(false);
            standardRateRadio.setChecked(false);
        }

        // Dropping the cached first-level list and pickers makes the next first-level click query
        // with the new type. Emptying the codes makes the second- and third-level clicks query
        // again and rebuild their pickers too.
        mainProducts = null;
        mainNames = null;
        secNames = null;
        thirdNames = null;

        mainProdPicker = null;
        secProdPicker = null;
        thirdProdPicker = null;

        mainProdCode = "";
        secProdCode = "";
        thirdProdCode = "";
        // Set last because the check at the top must read the previous type.
        applyInfo.setComType(type);//选上新的公司类型
    }

    /**
     * Shows a toast and returns true when no company type is chosen; callers stop on true.
     */
    private boolean isComTypeMissing() {
        if (TextUtils.isEmpty(applyInfo.getComType())) {
            ToastUtil.showShortToast(QposTariffInfoActivity.this,"请先选择公司类型");
            return true;
        }
        return false;
    }

    /**
     * Checks the fields in a fixed order and toasts only the first one that is empty. On success,
     * saveQposRecord runs before the Intent is built because a first save is what gives applyInfo
     * its index.
     */
    final void goNext() {
        String selectedProdOne = mainProdText.getText().toString();
        String selectedProdTwo = secProdText.getText().toString();
        String selectedProdThr = thirdProdText.getText().toString();

        String tradeRateStr = tradeRateText.getText().toString();
        String maxFeeRateStr = maxFeeText.getText().toString();

        //数据验证
        if (TextUtils.isEmpty(applyInfo.getComType())) {
            ToastUtil.showShortToast(this,"请选择公司类型");
        } else if (TextUtils.isEmpty(selectedProdOne)) {
            ToastUtil.showShortToast(this,"请选择一级出售商品或服务");
        } else if (TextUtils.isEmpty(selectedProdTwo)) {
            ToastUtil.showShortToast(this,"请选择二级出售商品或服务");
        } else if (TextUtils.isEmpty(selectedProdThr)) {
            ToastUtil.showShortToast(this, "请选择三级出售商品或服务");
        }else if (TextUtils.isEmpty(tradeRateStr)) {
            ToastUtil.showShortToast(this,"请选择交易费率");
        }else {
            //保存费率信息至applyInfo
            applyInfo.setSellCommSerOne(mainProdCode);
            applyInfo.setSellCommSerOneStr(selectedProdOne);

            applyInfo.setSellCommSerTwo(secProdCode);
            applyInfo.setSellCommSerTwoStr(selectedProdTwo);

            applyInfo.setSellCommSerThree(thirdProdCode);
            applyInfo.setSellCommSerThreeStr(selectedProdThr);
            // Reads the radio group rather than applyInfo, so the saved rate type is whatever is
            // checked now; with neither option checked it is saved as "n".
            if(rateTypeGroup.getCheckedRadioButtonId() == R.id.tariff_standard_rb){
                applyInfo.setIsStandRate("y");
            }else{
                applyInfo.setIsStandRate("n");
            }
            applyInfo.setRateCode(tariffCode);
            applyInfo.setRateCodeStr(tradeRateStr);
            applyInfo.setMaxFeeStr(maxFeeRateStr);

            //保存本地
            saveQposRecord();
            //跳转基本信息页
            Intent intent = new Intent(QposTariffInfoActivity.this, QposBasicInfoActivity.class);
            intent.putExtra("TYPE","QPOS");
            // Read after the save, so it holds the draft key even on a first save.
            intent.putExtra("qposInfoIndex", applyInfo.getIndex());
            intent.putExtra("mercQPOSBean", mercQposBean);
            intent.putExtra("ifAgain",isAgain);
            intent.putExtra("qposInfo",applyInfo);
            startActivity(intent);
        }
    }
    /**
     * 保存入网信息
     * 每条入网信息以 "qpos"+编号 为key，以json形式保存在sharedpreference中。
     * qposRecNum：已保存的记录数，初始值为0，最多计到10；
     * qposNextRec：下一个保存记录的编号，初始值为1，每保存一条加1；
     * qposNexrRemove：下一个要删除的记录编号，记录数达到10后每保存一条就删除一条最早的记录。
     */

    private void saveQposRecord() {

        //如果该任务第一次保存数据
        if (!saved) {
            //当前保存的记录数
            int recNum = PrefsHelper.getInt(this, "qposRecNum", 0);

            //下一个待保存记录的编号
            int nextRec = PrefsHelper.getInt(this,"qposNextRec",1);
            //下一个待删除的记录
            int nextRemove = PrefsHelper.getInt(this,"qposNexrRemove",0);
            // Worked example: on a fresh install recNum is 0 and nextRec is 1, so the draft is
            // stored under "qpos1", qposNextRec becomes 2 and qposRecNum becomes 1.
            recIndex = nextRec;
            applyInfo.setIndex("qpos" + recIndex);
            String item = new Gson().toJson(applyInfo);
            PrefsHelper.putString(this,applyInfo.getIndex(), item);
            PrefsHelper.putInt(this, "qposNextRec", nextRec+1);
            // Below nine records the count grows by one; the ninth-to-tenth step in the next
            // branch also grows it but removes nothing.
            if (recNum == 0 || recNum < 9) {
                recNum++;
                PrefsHelper.putInt(this, "qposRecNum", recNum);
                PrefsHelper.putInt(this,"qposNexrRemove",nextRemove );
            }else if(recNum == 9){   //待提交的已有九个，再保存一个就满十个了
                recNum++;
                PrefsHelper.putInt(this, "qposRecNum", recNum);
            }else if(recNum == 10){   //长度超限了，该删除旧的了
                // Once the count is 10 it stays 10, and each new draft removes the oldest one
                // still stored. nextRemove starts at 0, so on the first overflow "qpos0" is empty
                // and skipped, "qpos1" is removed and 2 is stored; any key with no stored draft is
                // skipped the same way.
                while (TextUtils.isEmpty(PrefsHelper.getString(this,"qpos"+nextRemove,""))){
                    nextRemove++;   //如果是空，就顺延到下一个
                }
                PrefsHelper.removePref(this,"qpos"+nextRemove);
                 //累加下一个待删除
                nextRemove++;
                PrefsHelper.putInt(this, "qposNexrRemove", nextRemove);
            }
            // Later saves from this page overwrite the same key instead of taking a new number.
            saved = true;
            LogUtils.e("qpos入网添加后的总数："+PrefsHelper.getInt(this, "qposRecNum", 0));
        }else {
            // Overwrites the draft under its existing index and leaves the record counters alone.
            String item = new Gson().toJson(applyInfo);
            PrefsHelper.putString(this,applyInfo.getIndex(), item);
        }
    }

    /**
     * 显示一级出售商品或服务弹窗
     */
    private void showMainProdPicker() {
        // The hint text comes from queryType, which names whichever step was queried last.
        if (mainProdPicker == null) {
            mainProdPicker = new ItemDialog(this, mainNames);
            mainProdDialog = mainProdPicker.buildDialog(new QposProvinceClickListener(this), queryType.getSelectHint());
        }
        mainProdDialog.show();
    }

    /**
     * 显示二级出售商品或服务弹窗
     */
    private void showSecProdPicker() {
        // Rebuilt whenever no second-level code is chosen, so names from a fresh query replace the
        // old dialog; once a code exists, the cached dialog is reshown.
        if (TextUtils.isEmpty(secProdCode) || secProdPicker == null) {
            secProdPicker = new ItemDialog(this, secNames);
            secProdDialog = secProdPicker.buildDialog(new QposCityClickListener(this), queryType.getSelectHint());
        }
        secProdDialog.show();
    }

    /**
     * 显示三级出售商品或服务弹窗
     */
    private void showThirdProdPicker() {
        // Follows the same rule as the second level: rebuilt while thirdProdCode is empty,
        // otherwise reused.
        if (TextUtils.isEmpty(thirdProdCode) || thirdProdPicker == null) {
            thirdProdPicker = new ItemDialog(this, thirdNames );
            thirdProdDialog = thirdProdPicker.buildDialog(new QposCountryClickListener(this), queryType.getSelectHint());
        }
        thirdProdDialog.show();
    }

    /**
     * 显示非标准费率选择
     */
    private void showTariffPicker() {
        // The non-standard click sets tariffCode to null before calling this, so on that path the
        // dialog is always rebuilt from the current tariffNames.
        if (TextUtils.isEmpty(tariffCode) || tariffNames == null) {
            tariffPicker = new ItemDialog(this, tariffNames);
            tariffDialog = tariffPicker.buildDialog(new QposFeeClickListener(this), queryType.getSelectHint());
        }
        tariffDialog.show();
    }


    /**
     * 请求结果的处理回调
     */
    public void onResponse(BaseResponse response) {
        // The cast in each branch relies on queryType still naming the request this response
        // answers, which is the value set just before that request was sent.
        switch (queryType) {
            case SelectMain:
                mainProducts = ((QPOSProductListBean) response).getResResult();
                // An empty list is stored rather than null, so the next first-level click sees
                // size 0 and queries again.
                if (mainProducts.size() == 0) {
                    ToastUtil.showShortToast(this,"Client暂无一级商品");
                    break;
                }
                mainNames = toNameArray(mainProducts);
                showMainProdPicker();
                break;

            case SelectSecond:
                secProducts = ((QPOSProductListBean) response).getResResult();
                if (secProducts.size() == 0) {
                    ToastUtil.showShortToast(this,"Client暂无二级商品");
                    break;
                }
                secNames = toNameArray(secProducts);
                showSecProdPicker();
                break;

            case SelectThird:
                thirdProducts = ((QPOSProductListBean) response).getResResult();
                if (thirdProducts.size() == 0) {
                    ToastUtil.showShortToast(this,"Client暂无三级商品");
                    break;
                }
                thirdNames = toNameArray(thirdProducts);
                showThirdProdPicker();
                break;

            case SelectTariff:
                // The non-standard picker lists the fee-rate descriptions in the order the server
                // returns them.
                tariffList = ((QPOSTariffInfoBean) response).getResResult();
                if (tariffList.size() == 0) {
                    ToastUtil.showShortToast(this,"服务器错误，请稍后再试");
                    break;
                }
                tariffNames = new String[tariffList.size()];
                for (int i = 0; i < tariffNames.length; i++) {
                    tariffNames[i] = tariffList.get(i).getFeeRate();
                }
                showTariffPicker();
                break;

            case GetStandardTraff:
                List<QPOSProductTariffInfoBean> traffResult = ((QPOSTariffInfoBean) response).getResResult();
                if (traffResult.size() == 0) {
                    ToastUtil.showShortToast(this,"服务器错误，请稍后再试");
                    break;
                }
                // Only the first entry is used. It is kept in selectedTariff so that clicking the
                // standard option again needs no request.
                selectedTariff = traffResult.get(0);
                tradeRateText.setText(selectedTariff.getFeeRate());

                maxFeeText.setText(selectedTariff.getMaxFee());

                //赋费率值
                tariffCode = selectedTariff.getFeeCode();//费率产品code;
                break;

            default:
            	break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // When a dialog reporting to this activity is cancelled, the shared client's request is
        // cancelled too.
        super.onCancel(dialog);
        if (requestClient != null) {
            requestClient.cancel();
        }
    }


    /**
     * 各个单击事件的覆盖
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_person:
                // The background is swapped before resetForComType, which records the new type.
                this.comTypeLayout.setBackgroundResource(R.drawable.comtype_person);
                resetForComType("1");
                break;

            case R.id.btn_product:
                this.comTypeLayout.setBackgroundResource(R.drawable.comtype_product);
                resetForComType("2");
                break;

            case R.id.btn_com:
                this.comTypeLayout.setBackgroundResource(R.drawable.comtype_com);
                resetForComType("3");
                break;

            case R.id.main_prod_ll:
                //没有一级商品数据时请求一级出售商品或服务
                if (isComTypeMissing()) {
                    break;
                } else if (mainProducts == null || mainProducts.size() == 0) {
                    queryType = QposProductStep.SelectMain;
                    pendingCallback = new QposTariffCallback(this, this, QPOSProductListBean.class, queryType.getRequestHint());
                    requestClient.queryMainProducts(applyInfo.getComType(), pendingCallback);

                } else {
                    showMainProdPicker();
                }
                break;
            case R.id.sec_prod_ll:
                if (isComTypeMissing()) {
                    break;
                }else if(TextUtils.isEmpty(mainProdCode)) {
                    ToastUtil.showShortToast(this,"请选择一级出售商品或服务");
                    break;
                }
                //无二级商品或者一级商品改变了
                else if (TextUtils.isEmpty(secProdCode) || secProducts == null || secProducts.size() == 0) {
                    // The list is queried while secProdCode is empty (as resetForComType leaves
                    // it), and the parent code travels on queryType into the request.
                    queryType = QposProductStep.SelectSecond;
                    queryType.setParentCode(mainProdCode);
                    pendingCallback = new QposTariffCallback(this, this, QPOSProductListBean.class, queryType.getRequestHint());
                    requestClient.querySubProducts(queryType.getParentCode(), pendingCallback);

                } else {//已有二级商品产品信息，直接显示界面
                    showSecProdPicker();
                }
                break;

            case R.id.third_prod_ll:
                 if(TextUtils.isEmpty(mainProdCode)) {
                     ToastUtil.showShortToast(this,"请选择一级出售商品或服务");
                     break;
                 }else if(TextUtils.isEmpty(secProdCode)){//无二级商品
                     ToastUtil.showShortToast(this,"请选择二级出售商品或服务");
                     break;
                }else if (TextUtils.isEmpty(thirdProdCode) || thirdProducts == null || thirdProducts.size() == 0) {
                    // The third level is queried by the second-level code, and again whenever
                    // thirdProdCode is empty.
                    queryType = QposProductStep.SelectThird;
                    queryType.setParentCode(secProdCode);
                    pendingCallback = new QposTariffCallback(this, this, QPOSProductListBean.class, queryType.getRequestHint());
                    requestClient.querySubProducts(queryType.getParentCode(), pendingCallback);

                } else {//已有三级商品产品信息，直接显示界面
                    showThirdProdPicker();
                }
                break;

            case R.id.tariff_standard_rb:
                // Without a first-level code the click is undone by clearing the group, because
                // rates are queried per first-level product.
                if(TextUtils.isEmpty(mainProdCode)){
                    ToastUtil.showShortToast(this,"请选择一级出售商品或服务");
                    rateTypeGroup.clearCheck();
                } else if (selectedTariff != null) {
                    tradeRateText.setText(selectedTariff.getFeeRate());
                    maxFeeText.setText(selectedTariff.getMaxFee());
                    tariffCode = selectedTariff.getFeeCode();
                    break;
                } else if(selectedTariff == null){

                    queryType = QposProductStep.GetStandardTraff;
                    pendingCallback = new QposTariffCallback(this, this, QPOSTariffInfoBean.class, queryType.getRequestHint());
                    requestClient.queryFeeRates(mainProdCode, "y", pendingCallback);
                    break;
                }
                break;
            case R.id.tariff_nostandard_rb:
                if(TextUtils.isEmpty(mainProdCode)){
                    ToastUtil.showShortToast(this,"请选择一级出售商品或服务");
                    rateTypeGroup.clearCheck();
                } else {
                    // Choosing non-standard drops any rate already shown, so goNext fails its rate
                    // check until an entry is picked from the list.
                    tariffCode = null;
                    tradeRateText.setText("");
                    maxFeeText.setText("");
                    // The non-standard list is fetched with "n" only while tariffNames is null and
                    // is reused after that.
                    if (tariffNames != null) {
                        showTariffPicker();
                        break;
                    } else if (tariffNames == null) {
                        queryType = QposProductStep.SelectTariff;
                        pendingCallback = new QposTariffCallback(this, this, QPOSTariffInfoBean.class, queryType.getRequestHint());
                        requestClient.queryFeeRates(mainProdCode, "n", pendingCallback);
                    }
                    break;

                }
                break;
            case R.id.tariff_trade_ll:
                // Tapping the rate row reopens the non-standard list only when that option is
                // checked; a standard rate cannot be changed from here.
                if(rateTypeGroup.getCheckedRadioButtonId() == R.id.tariff_nostandard_rb) {
                    onClick(nonStandardRateRadio);
                }
                break;
        }
    }
}
