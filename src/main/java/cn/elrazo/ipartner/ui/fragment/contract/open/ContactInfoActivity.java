/*
 * Collects the partner's email, postal address and province, city and district as the form step
 * between IdentityInfoActivity and BankInfoActivity. Area choices cascade: each tap on an area row
 * either reopens a picker built from an already loaded list, or records the level and parent code
 * in areaLevel and queries the area list. onAreasLoaded then stores that list, builds its name
 * array and opens the matching picker. The chosen codes live in province, city and district;
 * submit checks them together with the email, copies them into the shared AgentInfo and passes it
 * on to BankInfoActivity.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.AgentInfo;
import cn.elrazo.ipartner.bean.AgentInfo.DataSource;
import cn.elrazo.ipartner.bean.response.AreaBean;
import cn.elrazo.ipartner.bean.response.AreasBeanInfo;
import cn.elrazo.ipartner.header.TitleWithTipHeader;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;
import cn.elrazo.ipartner.widget.ItemDialog;

import java.util.List;

/**
 * 合伙人联系方式
 */
public class ContactInfoActivity extends BaseActivity {

    private TitleWithTipHeader stepHeader;
    private EditText addressEdit, emailEdit;
    private AgentInfo agentInfo;// 数据实体类
    private AlertDialog.Builder provincePickerDialog, cityPickerDialog, districtPickerDialog;
    private ItemDialog provincePicker, cityPicker, districtPicker;
    private String[] provinceNames, cityNames, districtNames;//声明地区信息字符串数组
    TextView provinceView, cityView, districtView;
    /**
     * True only for a COMPLETED record; every area tap then returns early, and fillData also
     * disables both text fields.
     */
    private boolean locked = false;

    String province, city, district;

    private PosApi apiClient;
    /**
     * Loaded area lists, kept so later taps can reopen a picker without sending a new request.
     */
    List<AreaBean> provinces, cities, districts;
    private ContactAreasCallback areaTask;
    /**
     * Records which level the pending area request is for; onAreasLoaded routes the response by
     * it, so it must be set before each query.
     */
    private AreaSelectType areaLevel;

    /**
     * 数据加载成功加载数据
     */
    void onAreasLoaded(AreasBeanInfo response) {
        // Dispatches by the level that onClick set just before the request was sent.
        switch (areaLevel) {
            case SelectProv:
                provinces = response.getListMap();
                provinceNames = toNameArray(provinces);
                // Clearing the picker forces showProvincePicker to rebuild its dialog from the new
                // names instead of reusing one built from an older list.
                provincePicker = null;
                showProvincePicker();
                break;
            case SelectCity:
                cities = response.getListMap();
                cityNames = toNameArray(cities);
                showCityPicker();
                break;
            case SelectCountry:
                districts = response.getListMap();
                districtNames = toNameArray(districts);
                showDistrictPicker();
                break;
        }
    }

    /**
     * 单项区域对象集合转数组
     */
    private String[] toNameArray(List<AreaBean> areas) {
        // Keeps list order, so index i of the array names area i of the list; a list of two areas
        // yields two names, an empty list an empty array.
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getPro_name();
        }
        return names;
    }

    private void initViews() {//初始化控件元素
        stepHeader = new TitleWithTipHeader(this, handler, "联系方式", "下一步");
        addressEdit = (EditText) findViewById(R.id.contact_address_et);
        emailEdit = (EditText) findViewById(R.id.contact_email_et);
        provinceView = (TextView) findViewById(R.id.contact_prov_tv);
        cityView = (TextView) findViewById(R.id.contact_city_tv);
        districtView = (TextView) findViewById(R.id.contact_contry_tv);

        findViewById(R.id.contact_prov_ll).setOnClickListener(this);
        findViewById(R.id.contact_prov_arrow).setOnClickListener(this);
        findViewById(R.id.contact_city_ll).setOnClickListener(this);
        findViewById(R.id.contact_city_arrow).setOnClickListener(this);
        findViewById(R.id.contact_contry_ll).setOnClickListener(this);
        findViewById(R.id.contact_contry_arrow).setOnClickListener(this);
    }

    private void fillData() {

        // Only a BACK record shows the check time and the failure reason; other sources show the
        // introduction.
        boolean isReg = agentInfo.getDateSource() != DataSource.BACK;
        stepHeader.showIntroduce(isReg);

        if (!isReg) {// 被退回的
            stepHeader.setErrorTime(agentInfo.getCheckTime());
            stepHeader.setFailReason(TextUtils.isEmpty(agentInfo.getRemark()) ? "暂无失败原因" : agentInfo.getRemark());
        }

        if (agentInfo.getDateSource() != DataSource.NONE) {

            addressEdit.setText(agentInfo.getAddress());
            emailEdit.setText(agentInfo.getEmail());

            // These codes, not the display names, are what submit validates and saves; the names
            // set below only fill the text views.
            province = agentInfo.getProvince();
            city = agentInfo.getCity();
            district = agentInfo.getDistrict();

            switch (agentInfo.getDateSource()) {
                case COMPLETED:// 已完善的
                    locked = true;// 不允许编辑
                    addressEdit.setEnabled(false);
                    emailEdit.setEnabled(false);
                    // Completed records take display names from the cn_ fields, returned records
                    // from the *Name fields.
                    provinceView.setText(agentInfo.getCn_province());
                    cityView.setText(agentInfo.getCn_city());
                    districtView.setText(agentInfo.getCn_district());

                    break;
                case BACK://已退回的

                    provinceView.setText(agentInfo.getProvinceName());
                    cityView.setText(agentInfo.getCityName());
                    districtView.setText(agentInfo.getDistrictName());

                    break;
            }

        }

    }

    final void submit()//点击提交按钮的事件
    {
        String address = addressEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();

        // Checks run in this order and stop at the first failure: email present, email format,
        // then province, city and district; the address is never required.
        if (TextUtils.isEmpty(email)) {//判断输入的信息是否为空
            ToastUtil.showShortToast(this, "请填写电子邮箱");
            return;
        }

        if (!Validator.isEmail(email)) {//判断邮箱格式是否合法
            ToastUtil.showShortToast(this, "电子邮箱格式错误");
            return;
        }
        if (TextUtils.isEmpty(province)) {
            ToastUtil.showShortToast(this, "请选择省份");
            return;
        }

        if (TextUtils.isEmpty(city)) {
            ToastUtil.showShortToast(this, "请选择城市");
            return;
        }

        if (TextUtils.isEmpty(district)) {
            ToastUtil.showShortToast(this, "请选择区县");
            return;
        }

        //设置合伙人联系方式数据对象
        agentInfo.setEmail(email);
        agentInfo.setProvince(province);
        agentInfo.setCity(city);
        agentInfo.setDistrict(district);
        agentInfo.setAddress(address);

        //将数据传到BankInfoActivity界面
        Intent intent = new Intent(this, BankInfoActivity.class);
        intent.putExtra("agentInfo", agentInfo);
        startActivity(intent);
    }

    /**
     * 加载省份选择框
     */
    private void showProvincePicker() {
        // The province dialog is built once per loaded list and reused, since the province list
        // does not depend on other choices.
        if (provincePicker == null) {
            provincePicker = new ItemDialog(this, provinceNames);//加载数据信息到省份选择框控件
            provincePickerDialog = provincePicker.buildDialog(new ContactProvinceListener(this), areaLevel.getSelectPrompt());
        }
        provincePickerDialog.show();
    }

    /**
     * 加载城市选择框
     */
    private void showCityPicker() {
        // The city dialog is rebuilt while no city code is set or no dialog exists; otherwise the
        // earlier dialog is reopened as it was.
        if (TextUtils.isEmpty(city) || cityPicker == null) {
            cityPicker = new ItemDialog(this, cityNames);
            cityPickerDialog = cityPicker.buildDialog(new ContactCityListener(this), areaLevel.getSelectPrompt());
        }
        cityPickerDialog.show();
    }

    /**
     * 加载区县选择框
     */
    private void showDistrictPicker() {
        // Same rule as the city picker: rebuilt while no district code is set or no dialog exists,
        // reused otherwise.
        if (TextUtils.isEmpty(district) || districtPicker == null) {
            districtPicker = new ItemDialog(this, districtNames);
            districtPickerDialog = districtPicker.buildDialog(new ContactCountyListener(this), areaLevel.getSelectPrompt());
        }
        districtPickerDialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (apiClient != null) apiClient.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_prov_ll://点击省份下拉框的任意位置都会计入此处
            case R.id.contact_prov_arrow:// 点击下拉箭头也会计入此处
                if (locked) return;// 如果不允许编辑，退出
                // 如果数据存在
                if (provinces != null && provinces.size() != 0) {
                    showProvincePicker();
                    return;
                }
                areaLevel = AreaSelectType.SelectProv;
                // The top-level query uses this fixed parent code, while the lower levels use the
                // chosen province or city code.
                areaLevel.setValue("000000");

                break;
            case R.id.contact_city_ll:
            case R.id.contact_city_arrow:

                if (locked) return;// 如果不允许编辑时退出

                if (TextUtils.isEmpty(province)) {// 没有先选择省份
                    ToastUtil.showShortToast(this, "请先选择省份");
                    return;
                }

                // The city list is requested again whenever no city is chosen or no list is
                // cached, with the chosen province code as the parent.
                if (TextUtils.isEmpty(city) || cities == null || cities.size() == 0) {
                    areaLevel = AreaSelectType.SelectCity;
                    areaLevel.setValue(province);
                } else {
                    showCityPicker();
                    return;
                }
                break;
            case R.id.contact_contry_ll:
            case R.id.contact_contry_arrow:
                if (locked) return;// 如果不允许编辑时返回

                // The district row needs both a province and a city code before anything is
                // requested.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    ToastUtil.showShortToast(this, "请先选择省份和城市");
                    return;
                }

                if (TextUtils.isEmpty(district) || districts == null || districts.size() == 0) {
                    areaLevel = AreaSelectType.SelectCountry;
                    areaLevel.setValue(city);
                } else {
                    showDistrictPicker();
                    return;
                }
                break;
        }

        // Only the break statements above reach this point; each path that opens a picker returns
        // first. areaLevel supplies the parent code and the title given to the callback.
        areaTask = new ContactAreasCallback(this, this, AreasBeanInfo.class, areaLevel.getListTitle());
        apiClient.queryList("PROCTY", areaLevel.getValue(), areaTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactinfo);//设置布局
        agentInfo = (AgentInfo) getIntent().getSerializableExtra("agentInfo");//获取商户基本信息
        apiClient = new AgentRequest();
        initViews();//初始化控件元素，并且设置监听器
        fillData();//初始化控件数据，并且判断布局加载状态
    }


    /**
     * Initialized at construction, before onCreate, so initViews can hand it to the header.
     */
    private Handler handler = new ContactInfoHandler(this);
}
