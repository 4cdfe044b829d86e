/*
 * Shows the order confirmation screen for a terminal purchase and places the order. onCreate reads
 * the terminal list, price and count from the intent, then requests the account's delivery info.
 * Every reply returns through onResponse, told apart by the tag given to that request's
 * ConfirmOrderCallback. The delivery reply fills the address views and the terminal lists, so
 * submitting needs it to have arrived. Pickup orders then open the order details screen, while
 * courier orders first run a bank-card check and go to the screen chosen by paymentIntent.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.ConfirmOrderListAdapter;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.net.TerminalApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.api.agent.AgentRequests;
import cn.elrazo.ipartner.bean.OrderInfo;
import cn.elrazo.ipartner.bean.OrderListInfo;
import cn.elrazo.ipartner.bean.TerminalInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.CheckBankAuthBean;
import cn.elrazo.ipartner.bean.response.ConfirmOrderResponseBean;
import cn.elrazo.ipartner.bean.response.DistributionInfoBean;
import cn.elrazo.ipartner.bean.response.SendGoodsInfoBean;
import cn.elrazo.ipartner.bean.response.TerminalListBean;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.header.TitleHeader;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity {

  private TitleHeader titleHeader;
  private ListView terminalListView;
  private TerminalListBean terminalListBean;
  private List<TerminalInfo> posTerminals;
  private List<TerminalInfo> qposTerminals;
  private List<OrderInfo> orderInfos;
  private TextView tvNum, tvMoney;
  private Button btnConfirm;
  /**
   * Order total with exactly two decimals, set once in onCreate and sent unchanged in the order
   * request, the bundle and the payment intent.
   */
  private String price;
  private int num;
  /**
   * Replaced before each request by a callback tagged "distribution", "confirmOrder" or "check",
   * and onResponse branches on that tag.
   */
  private ConfirmOrderCallback responseCallback;
  private DistributionInfoBean distributionInfo;

  private ConfirmOrderListAdapter orderListAdapter;

  private Handler handler = new ConfirmOrderHandler(this);

  /**
   * Courier address: first the account's distribution entity, and later whatever address the edit
   * screen returns.
   */
  private SendGoodsInfoBean sendGoodsInfo;
  private ConfirmOrderResponseBean confirmOrderResponse;
  
  private CheckBox cbKuaidi,cbZiti;
  private TextView tvZitiAddress,tvKuaidiAddress,tvCompany,tvContact,tvMobile,tvTel;
  /**
   * Either "ziti" or "kuaidi", set by tapping a delivery row. It picks the request's pay code, the
   * address sent and the screen opened after ordering.
   */
  private String payType = "ziti";
  private RelativeLayout llKuaidi;
  private LinearLayout llZiti;
  private ImageView ivEdit;
  
  private PosApi orderService;
  private TerminalApi httpRequest;
  /**
   * Kept from the confirmOrder reply so the later "check" reply can build the payment intent.
   */
  private String orderTermNum;

  
  private void initViews() {
    titleHeader = new TitleHeader(this, handler, "确认订单", true);
    terminalListView = (ListView) this.findViewById(R.id.terlist_lv);
    View v = View.inflate(this, R.layout.activity_alter_dispatch_type, null);
    // The layout is also AlterDispatchingTypeActivity's page; as a list header its title bar is hidden.
    v.findViewById(R.id.title).setVisibility(View.GONE);
    bindViews(v);
    terminalListView.addHeaderView(v);
    tvNum = (TextView) this.findViewById(R.id.num_tv);
    tvMoney = (TextView) this.findViewById(R.id.money_tv);
    // Count and price come straight from the intent extras, so they show before any network reply.
    tvNum.setText(num + "台");
    tvMoney.setText("¥" + price);
    btnConfirm = (Button) this.findViewById(R.id.confirm_btn);
    btnConfirm.setOnClickListener(this);
  }
  
  private void bindViews(View view) {
    cbKuaidi = (CheckBox) view.findViewById(R.id.cb_kuaidi);
    cbZiti = (CheckBox) view.findViewById(R.id.cb_ziti);
    llKuaidi = (RelativeLayout) view.findViewById(R.id.ll_kuaidi);
    llKuaidi.setOnClickListener(this);
    llZiti = (LinearLayout) view.findViewById(R.id.ll_ziti);
    llZiti.setOnClickListener(this);
    
    tvZitiAddress = (TextView) view.findViewById(R.id.tv_ziti_address);
    tvKuaidiAddress = (TextView) view.findViewById(R.id.tv_kuaidi_address);
    tvCompany = (TextView) view.findViewById(R.id.tv_company);
    tvContact = (TextView) view.findViewById(R.id.tv_contact_person);
    tvMobile = (TextView) view.findViewById(R.id.tv_mobile);
    tvTel = (TextView) view.findViewById(R.id.tv_tel);
    ivEdit = (ImageView) view.findViewById(R.id.iv_edit);
    ivEdit.setOnClickListener(this);
  }
  
  private void showDistribution(DistributionInfoBean entity) {
    // Pickup address comes from the branch info and courier address from the distribution entity,
    // each as province, city, district and street joined with no separator.
    tvZitiAddress.setText(entity.getBranchDistributionInfo().getCnProvince() + entity.getBranchDistributionInfo().getCnCity() + entity.getBranchDistributionInfo().getCnDistrict() + entity.getBranchDistributionInfo().getSendAddress());
    tvKuaidiAddress.setText(entity.getDistributionInfoEntity().getCnProvince()+entity.getDistributionInfoEntity().getCnCity()+entity.getDistributionInfoEntity().getCnDistrict()+entity.getDistributionInfoEntity().getSendAddress());
    // Company name and phone describe the pickup branch, while contact and mobile describe the
    // courier recipient.
    tvCompany.setText(entity.getBranchDistributionInfo().getReseiveName());
    tvTel.setText(entity.getBranchDistributionInfo().getReseiveTel());
    tvContact.setText(entity.getDistributionInfoEntity().getReseiveName());
    tvMobile.setText(entity.getDistributionInfoEntity().getReseiveTel());
  }


  /**
   * Turns the purchase list into one OrderInfo per terminal type for the request, and sorts the
   * same terminals into POS and QPOS lists for the adapter.
   */
  private void buildTerminalLists() {
    posTerminals = new ArrayList<>();
    qposTerminals = new ArrayList<>();
    orderInfos = new ArrayList<>();
    for (int i = 0; i < terminalListBean.getListTermType().size(); i++) {
      TerminalInfo terminal = terminalListBean.getListTermType().get(i);
      OrderInfo order = new OrderInfo();
      order.setTermType(terminal.getTermTid());
      order.setTermCnt(terminal.getPurchaseNum() + "");
      // Every line carries the whole order's price, not a per-line amount.
      order.setAmt(price);
      orderInfos.add(order);
      // A bus type other than "POS" or "QPOS" is still ordered but appears in neither displayed
      // list.
      if ("POS".equals(terminal.getBusType())) {
        posTerminals.add(terminal);
      } else if ("QPOS".equals(terminal.getBusType())) {
        qposTerminals.add(terminal);
      }
    }
  }

  private void confirmOrder() {
    // 立即下单
    responseCallback = new ConfirmOrderCallback(this, this, ConfirmOrderResponseBean.class,
        "confirmOrder");
    submitOrder(responseCallback);
  }
  
  private void submitOrder(ConfirmOrderCallback responseCallback) {
    OrderListInfo orderListInfo = new OrderListInfo();
    orderListInfo.setTermDetail(orderInfos);
    Gson gson = new Gson();
    // The request carries the terminal lines as an OrderListInfo JSON object with a termDetail
    // array.
    String jsonString = gson.toJson(orderListInfo);
    LogUtils.i(jsonString);
    // Pickup sends pay code "TOPAY" with the branch's contact and address, and courier sends
    // "ALIPAY" with sendGoodsInfo.
    if ("ziti".equals(payType)) {
      SendGoodsInfoBean branchDistributionInfo = distributionInfo.getBranchDistributionInfo();
      
      orderService.submitPurchaseOrder(GlobalParams.loginName, "TOPAY", price, branchDistributionInfo.getReseiveName(), 
          branchDistributionInfo.getReseiveTel(), branchDistributionInfo.getProvince(), branchDistributionInfo.getCity(), 
          branchDistributionInfo.getDistrict(), branchDistributionInfo.getSendAddress(), jsonString, responseCallback);
    } else {
      orderService.submitPurchaseOrder(GlobalParams.loginName, "ALIPAY", price, sendGoodsInfo.getReseiveName(), sendGoodsInfo.getReseiveTel(), sendGoodsInfo.getProvince(), 
          sendGoodsInfo.getCity(), sendGoodsInfo.getDistrict(), sendGoodsInfo.getSendAddress(), jsonString, responseCallback);
    }
  }
  
  private void setupAdapter() {
    orderListAdapter = new ConfirmOrderListAdapter(this, posTerminals, qposTerminals);
    terminalListView.setAdapter(orderListAdapter);
  }
  

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only result code 2 is acted on: its "data" extra replaces sendGoodsInfo, so a later courier
    // order and its bundle use the edited address.
    if (2 == resultCode) {
      sendGoodsInfo = (SendGoodsInfoBean) data.getSerializableExtra("data");
      tvKuaidiAddress.setText("收货地址：" + sendGoodsInfo.getCnProvince() + sendGoodsInfo.getCnCity() + sendGoodsInfo.getCnDistrict() + sendGoodsInfo.getSendAddress());
      tvContact.setText("收货人：" + sendGoodsInfo.getReseiveName());
      tvMobile.setText("联系电话："+sendGoodsInfo.getReseiveTel());
    }
    super.onActivityResult(requestCode, resultCode, data);
  }


  @Override
  public void onClick(View view) {
      super.onClick(view);
      switch (view.getId()) {
          case R.id.confirm_btn:
              // One delivery box must be checked before anything is sent.
              if (!cbKuaidi.isChecked() && !cbZiti.isChecked()) {
                  ToastUtil.showShortToast(ConfirmOrderActivity.this, "请先选择收货方式");
              } else {
            	  // A courier order needs province, city and district. The street address is not
            	  // checked here.
            	  if (cbKuaidi.isChecked() && (TextUtils.isEmpty(sendGoodsInfo.getCnProvince()) ||TextUtils.isEmpty(sendGoodsInfo.getCnCity()) ||
            			  TextUtils.isEmpty(sendGoodsInfo.getCnDistrict()))){
            		  ToastUtil.showShortToast(ConfirmOrderActivity.this, "请先完善收货地址");
            	  }else {
                      confirmOrder();
            	  }
              }
              break;
          case R.id.rl_dispatching_type:
              // Opens the dispatch-type screen with the current distribution info under request
              // code 1.
              Intent intent = new Intent(ConfirmOrderActivity.this, AlterDispatchingTypeActivity.class);
              intent.putExtra("distribution", distributionInfo);
              startActivityForResult(intent,1);
              break;
          case R.id.ll_ziti:
              // The two rows act as a radio pair: each checks its own box, clears the other,
              // relabels the confirm button and sets payType.
              cbZiti.setChecked(true);
              cbKuaidi.setChecked(false);
              btnConfirm.setText("当面付款");
              payType = "ziti";
              break;
          case R.id.ll_kuaidi:
              cbKuaidi.setChecked(true);
              cbZiti.setChecked(false);
              btnConfirm.setText("在线支付");
              payType = "kuaidi";
              break;
          case R.id.iv_edit:
              // Opens the address editor on the current courier address under request code 2, and
              // onActivityResult takes the edited one back.
              intent = new Intent(ConfirmOrderActivity.this, EditTakeGoodsAddressActivity.class);
              intent.putExtra("bean", sendGoodsInfo);
              startActivityForResult(intent, 2);
              break;
      }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_confirm_order);
    terminalListBean = (TerminalListBean) getIntent().getSerializableExtra("terminal");
    // The price extra is parsed exactly and rounded half-up to two places, so "12.345" becomes
    // "12.35" and "10" becomes "10.00".
    BigDecimal decimal = new BigDecimal(getIntent().getStringExtra("price"));
    price = decimal.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    // Count defaults to 0 when the extra is missing.
    num = getIntent().getIntExtra("num", 0);
    initViews();
    orderService = new AgentRequest();
    httpRequest = new AgentRequests();
    responseCallback = new ConfirmOrderCallback(this, this, DistributionInfoBean.class,
        "distribution");
    // The first request; everything that needs the delivery info waits for its reply in
    // onResponse.
    orderService.queryDistributionInfo(GlobalParams.loginName, responseCallback);
  }
  
  // Handles a response according to the tag of the request that produced it
  final void onResponse(final String responseType, BaseResponse response) {
    if ("distribution".equals(responseType)) {
      distributionInfo = (DistributionInfoBean) response;
      sendGoodsInfo = distributionInfo.getDistributionInfoEntity();
      showDistribution(distributionInfo);
      // The lists must exist before setupAdapter, because the adapter is built on them.
      buildTerminalLists();
      setupAdapter();
    } else if ("confirmOrder".equals(responseType)) {
      confirmOrderResponse = (ConfirmOrderResponseBean) response;
      orderTermNum = confirmOrderResponse.getOrderTermNum();
      // Picks the address of the chosen delivery mode for the order details bundle.
      SendGoodsInfoBean info = null;
      if ("ziti".equals(payType)) {
        info = distributionInfo.getBranchDistributionInfo();
      } else {
        info = this.sendGoodsInfo;
      }
      Bundle bundle = new Bundle();
      bundle.putString("statu", "已下单");
      bundle.putString("payStatu", "未支付");
      bundle.putString("payType", payType);
      bundle.putString("num", num+"");
      bundle.putString("price", price);
      bundle.putString("orderTermNum", confirmOrderResponse.getOrderTermNum());
      bundle.putBoolean("isCheckOrder", false);
      // Address text is three lines: full address, recipient name, phone.
      bundle.putString("address", info.getCnProvince()+info.getCnCity()+info.getCnDistrict() + info.getSendAddress() + "\n" 
    		  + info.getReseiveName() + "\n" + info.getReseiveTel());
      bundle.putSerializable("terminalList", terminalListBean);
      bundle.putSerializable("orderResponse", confirmOrderResponse);
      // Pickup is paid in person, so no bank check is made and the order details screen opens
      // directly.
      if ("ziti".equals(payType)) {
        Intent intent = new Intent(ConfirmOrderActivity.this, OrderInfoActivity.class);
        intent.putExtra("data", bundle);
        startActivity(intent);
        // After the next screen starts, the activity stack helper is called with a count of 2.
        ActivityStack.getInstance().finishTopActivities(2);
      } else {
        responseCallback = new ConfirmOrderCallback(this, this, CheckBankAuthBean.class,
            "check");
        // Courier orders check the bank card for the new order number, and the "check" reply leads
        // to payment.
        httpRequest.checkBankAuth(GlobalParams.agentNum, confirmOrderResponse.getOrderTermNum(), "0", responseCallback);
      }

    } else {
        // The "check" response: the bank-card check of the order just placed.
        CheckBankAuthBean bankCheck = (CheckBankAuthBean) response;
        // Uses the order number and price kept from the earlier replies.
        startActivity(paymentIntent(this, bankCheck, orderTermNum, price));
        ActivityStack.getInstance().finishTopActivities(2);
    }
  }

  /**
   * The payment screen for a bank-card check. Only status "0" with ordDtatus "01" goes to SMS payment.
   * Everything else, including a null result, goes to bank authentication.
   */
  static Intent paymentIntent(Context context, CheckBankAuthBean bankCheck, String orderTermNum, String price) {
    Intent intent = null;
    if (bankCheck.getResResult() != null && "0".equals(bankCheck.getResResult().getStatus()) && "01".equals(bankCheck.getResResult().getOrdDtatus())) {
      intent = new Intent(context, PaySmsActivity.class);
    } else {
      intent = new Intent(context, BankAuthActivity.class);
      if (bankCheck.getResResult() != null) {
        intent.putExtra("idcardno", bankCheck.getResResult().getIdcardNo());
      }
    }
    // Every payment intent carries the order number, the price and the check result, which may be
    // null.
    intent.putExtra("ordTermNo", orderTermNum);
    intent.putExtra("price", price);
    intent.putExtra("bean", bankCheck.getResResult());
    return intent;
  }

}
