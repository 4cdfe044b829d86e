/*
 * Collects a delivery contact, phone number, province, city, district and street address, then
 * returns them to the calling screen. Area choice runs in three steps. A click on a province, city
 * or district row either reopens a cached picker, or sets areaLevel with a parent code and sends a
 * "PROCTY" list query. handleAreasInfo then stores the returned list, builds its name array and
 * shows the picker for that step. A city needs provId and a district needs both provId and cityId.
 * The next button checks every field, writes them into the incoming SendGoodsInfoBean and finishes
 * with result code 2.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.AreaBean;
import cn.elrazo.ipartner.bean.response.AreasBeanInfo;
import cn.elrazo.ipartner.bean.response.SendGoodsInfoBean;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.util.Validator;
import cn.elrazo.ipartner.widget.ItemDialog;

import java.util.List;

public class EditTakeGoodsAddressActivity extends BaseActivity
{
    private TitleHeader titleHeader;
    private Handler handler = new EditAddressHandler(this);

    // 联系人、电话、详细地址输入框及省市区显示
    private EditText linkNameEdit;
    private EditText linkTelEdit;
    private EditText addressEdit;
    TextView provTv;
    TextView cityTv;
    TextView countryTv;

    // 已选择的省市区编码
    String provId;
    String cityId;
    String countryId;

    /**
     * Area lists are cached per level. A non-empty list lets a later click reopen the picker
     * without sending another query.
     */
    List<AreaBean> provinces;
    List<AreaBean> cities;
    List<AreaBean> countries;
    /**
     * Each name array runs parallel to its list, so index i of a name array is the name of element
     * i of the matching list.
     */
    private String[] provNames;
    private String[] cityNames;
    private String[] countryNames;

    // 省市区选择框
    private ItemDialog provPicker;
    private ItemDialog cityPicker;
    private ItemDialog countryPicker;

    // 省市区选择dialog
    private AlertDialog.Builder provDialog;
    private AlertDialog.Builder cityDialog;
    private AlertDialog.Builder countryDialog;

    // 网络请求
    private AreasCallback areaCallback;
    /**
     * The step whose query was sent last. handleAreasInfo switches on it, so it must still hold
     * the requested step when the response is handled. The next button sets it to null so no area
     * query is sent on that path.
     */
    private AddressSelectStep areaLevel;

    private PosApi netService;

    private SendGoodsInfoBean sendGoodsInfo;
    /**
     * Stores the response for the step in areaLevel and opens that step's picker. A null areaLevel
     * here would make the switch throw NullPointerException.
     */
    void handleAreasInfo(AreasBeanInfo info)
    {
        switch (areaLevel)
        {
            case SelectProv:
                provinces = info.getListMap();
                provNames = toNameArray(provinces);
                showProvPicker();
                break;

            case SelectCity:
                cities = info.getListMap();
                cityNames = toNameArray(cities);
                showCityPicker();
                break;

            case SelectCountry:
                countries = info.getListMap();
                countryNames = toNameArray(countries);
                showCountryPicker();
                break;
        }
    }

    /**
     * Uses getPro_name for every level and keeps list order. An empty list gives an empty array,
     * and so a picker with no items.
     */
    private String[] toNameArray(List<AreaBean> areas)
    {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = areas.get(i).getPro_name();

        return names;
    }
    private void initViews()
    {
        // 初始化标题栏
        titleHeader = new TitleHeader(this, handler, "联系方式", true);

        // 联系信息与地址控件
        linkNameEdit = (EditText) findViewById(R.id.linkname_et);
        linkTelEdit = (EditText) findViewById(R.id.linktel_et);
        addressEdit = (EditText) findViewById(R.id.address_et);
        provTv = (TextView) findViewById(R.id.prov_tv);
        cityTv = (TextView) findViewById(R.id.city_tv);
        countryTv = (TextView) findViewById(R.id.country_tv);

        // 省市区选择
        LinearLayout provLayout = (LinearLayout) findViewById(R.id.prov_ll);
        provLayout.setOnClickListener(this);
        ImageView provArrow = (ImageView) findViewById(R.id.prov_arrow);
        provArrow.setOnClickListener(this);
        LinearLayout cityLayout = (LinearLayout) findViewById(R.id.city_ll);
        cityLayout.setOnClickListener(this);
        ImageView cityArrow = (ImageView) findViewById(R.id.city_arrow);
        cityArrow.setOnClickListener(this);
        LinearLayout countryLayout = (LinearLayout) findViewById(R.id.country_ll);
        countryLayout.setOnClickListener(this);
        ImageView countryArrow = (ImageView) findViewById(R.id.country_arrow);
        countryArrow.setOnClickListener(this);

        //下一步
        Button nextBtn = (Button) findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(this);
    }

    /**
     * Only name and phone are filled from the incoming bean. The area and street fields are not
     * set here.
     */
    private void fillContactInfo(){
        linkNameEdit.setText(sendGoodsInfo.getReseiveName());
        linkTelEdit.setText(sendGoodsInfo.getReseiveTel());
    }

    /**
     * The dialog is built the first time and shown on every call, so a chosen province can be
     * changed.
     */
    private void showProvPicker()
    {
        // provNames is read only when the dialog is first built, so changes to provNames after
        // that do not change the dialog's items.
        if (provPicker == null)
        {
            provPicker = new ItemDialog(this, provNames);
            provDialog = provPicker.buildDialog(new ProvinceSelectListener(this),
                    areaLevel.getPromptText());
        }
        provDialog.show();
    }

    /**
     * A new picker is built each time from the current cityNames, also when a city is chosen
     * already, so it can be changed.
     */
    private void showCityPicker()
    {
        cityPicker = new ItemDialog(this, cityNames);
        cityDialog = cityPicker.buildDialog(new CitySelectListener(this),
                AddressSelectStep.SelectCity.getPromptText());
        cityDialog.show();
    }

    /**
     * 显示区县选择器
     */
    private void showCountryPicker()
    {
        // A new picker is built each time from the current countryNames, also when a district is
        // chosen already, so it can be changed.
        countryPicker = new ItemDialog(this, countryNames);
        countryDialog = countryPicker.buildDialog(new CountrySelectListener(this),
                AddressSelectStep.SelectCountry.getPromptText());
        countryDialog.show();
    }

    @Override
    public void onClick(View view)
    {
        // The base class sees every click before the area and next-button cases below.
        super.onClick(view);
        switch (view.getId())
        {

            case R.id.prov_ll:
            case R.id.prov_arrow:
                // Provinces are fetched only while the cached list is null or empty. Otherwise the
                // picker reopens and the method returns before any query is sent.
                if (provinces == null || provinces.size() == 0)
                {
                    areaLevel = AddressSelectStep.SelectProv;
                    // The province step is the only one that uses a fixed parent code instead of a
                    // selected id.
                    areaLevel.setParentCode("000000");
                }
                else
                {
                    showProvPicker();
                    return;
                }
                break;

            case R.id.city_ll:
            case R.id.city_arrow:
                // Example: with a province chosen but no city yet, the third branch runs and
                // queries cities with provId as the parent code. Once a city is chosen and cities
                // are cached, the picker reopens instead.
                if (TextUtils.isEmpty(provId))
                {
                    ToastUtil.showShortToast(this, "请先选择省份");
                    return;
                }
                else if (!TextUtils.isEmpty(cityId) && cities != null && cities.size() != 0)
                {
                    showCityPicker();
                    return;
                }
                else
                {
                    areaLevel = AddressSelectStep.SelectCity;
                    areaLevel.setParentCode(provId);
                }
                break;

            case R.id.country_ll:
            case R.id.country_arrow:
                // Districts need both province and city ids. When a fresh list is needed, cityId
                // becomes the parent code of the query.
                if (TextUtils.isEmpty(provId) || TextUtils.isEmpty(cityId))
                {
                    ToastUtil.showShortToast(this, "请先选择省份和城市");
                    return;
                }
                else if (!TextUtils.isEmpty(countryId) && countries != null && countries.size() != 0)
                {
                    showCountryPicker();
                    return;
                }
                else
                {
                    areaLevel = AddressSelectStep.SelectCountry;
                    areaLevel.setParentCode(cityId);
                }
                break;

            case R.id.next_btn:

                // Set to null so the request block after the switch is skipped when this case
                // reaches break after finish().
                areaLevel = null;
                String linkName = linkNameEdit.getText().toString().trim();
                String linkTel = linkTelEdit.getText().toString().trim();
                // Area names are read from the TextViews, not from the id fields, so the checks
                // below test what is displayed.
                String provName = provTv.getText().toString();
                String cityName = cityTv.getText().toString();
                String countryName = countryTv.getText().toString();
                String detail = addressEdit.getText().toString().trim();
                if (TextUtils.isEmpty(linkName))
                {
                    ToastUtil.showShortToast(this, "请填写联系人姓名");
                    return;
                }

                if (TextUtils.isEmpty(linkTel))
                {
                    ToastUtil.showShortToast(this, "请填写联系电话");
                    return;
                }

                // The number passes if either the mobile check or the landline check accepts it.
                if(!Validator.isMobileNumber(linkTel)&&!Validator.isPhoneNumber(linkTel))
                {
                    ToastUtil.showShortToast(this, "联系电话格式错误");
                    return;
                }
                if (TextUtils.isEmpty(provName))
                {
                    ToastUtil.showShortToast(this, "请选择省份");
                    return;
                }

                if (TextUtils.isEmpty(cityName))
                {
                    ToastUtil.showShortToast(this, "请选择城市");
                    return;
                }

                if (TextUtils.isEmpty(countryName))
                {
                    ToastUtil.showShortToast(this, "请选择区县");
                    return;
                }
                if (TextUtils.isEmpty(detail))
                {
                    ToastUtil.showShortToast(this, "请填写详细地址");
                    return;
                }
                // The bean is updated in place with both the display names and the codes, then
                // sent back under "data". The three codes also go out as separate extras with
                // result code 2.
                sendGoodsInfo.setReseiveName(linkName);
                sendGoodsInfo.setReseiveTel(linkTel);
                sendGoodsInfo.setCnProvince(provName);
                sendGoodsInfo.setCnCity(cityName);
                sendGoodsInfo.setCnDistrict(countryName);
                sendGoodsInfo.setProvince(provId);
                sendGoodsInfo.setCity(cityId);
                sendGoodsInfo.setDistrict(countryId);
                sendGoodsInfo.setSendAddress(detail);

                Intent intent = new Intent();
                intent.putExtra("data",sendGoodsInfo);
                intent.putExtra("provId",provId);
                intent.putExtra("cityId",cityId);
                intent.putExtra("countryId",countryId);
                setResult(2,intent);
                finish();
                break;
        }

        // Reached only by area clicks that need a fresh list. Each query gets a new callback that
        // carries the step's loading text.
        if (areaLevel != null)
        {
            areaCallback = new AreasCallback(this, this, AreasBeanInfo.class,
                    areaLevel.getLoadingText());
            netService.queryList("PROCTY", areaLevel.getParentCode(), areaCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_take_goods_address);
        Intent intent = getIntent();
        // Requires a SendGoodsInfoBean under the "bean" extra. fillContactInfo reads it, so a
        // missing extra makes that call throw.
        sendGoodsInfo=(SendGoodsInfoBean)intent.getSerializableExtra("bean");
        netService = new AgentRequest();

        // Views are looked up first because fillContactInfo writes into them.
        initViews();
        fillContactInfo();
    }
}
