/*
 * Shows one terminal order, either right after it is placed or when it is looked up later, chosen
 * by the isCheckOrder flag in the "data" bundle of the starting intent. In the just-placed mode
 * every field comes from that bundle through showConfirmOrder. In the look-up mode initViews sends
 * queryOrderDetail, and showOrderDetail fills the same views from an OrderDetailBean. Both paths
 * split the terminals into POS and QPOS lists and draw a three-step progress chart with
 * updateProgress. The bottom button either opens a refund dialog or closes the page, depending on
 * canRefund, and the pay button starts a bank authorization check.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.ConfirmOrderListAdapter;
import cn.elrazo.ipartner.net.TerminalApi;
import cn.elrazo.ipartner.api.agent.AgentRequests;
import cn.elrazo.ipartner.bean.TerminalInfo;
import cn.elrazo.ipartner.bean.response.CheckBankAuthBean;
import cn.elrazo.ipartner.bean.response.ConfirmOrderResponseBean;
import cn.elrazo.ipartner.bean.response.OrderDetailBean;
import cn.elrazo.ipartner.bean.response.TerminalListBean;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.widget.CustomDialog;
import cn.elrazo.ipartner.widget.TitleNormal;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderInfoActivity extends BaseActivity implements
		View.OnClickListener {
    private ListView terminalListView;
    private ConfirmOrderListAdapter terminalAdapter;
	/**
	 * Filled by splitTerminals and null until it runs, so setupAdapter must come after it.
	 */
	private List<TerminalInfo> posTerminals;
    private List<TerminalInfo> qposTerminals;
	private TextView tvId;// 订单编号
	private TextView tvDate;// 订单日期
	private TextView tvStatus;// 订单状态
	private TextView tvPayType;// 付款方式
	private TextView tvPayStatus;// 付款状态
	private TextView tvDistributionType;// 配送方式
	private TextView tvAddress;// 配送地址
	private TextView tvTrackNum;// 物流单号
	private TextView tvCompany;// 快递公司
	private TextView tvNum;// 数量
	private TextView tvPrice;// 价格
    private TextView tvOrderTip;// 自提订单提示语
    private TextView tvOrderLimit;
	private ImageView arrowOneIv,arrowTwoIv;// 流程图下箭头
	private TextView tvProgressTwo,tvProgressThree,tvProgressThreeText;// 流程图中的字
	/**
	 * Replaced on every request; each one is built with a response class and a request name,
	 * "orderDetail" or "check".
	 */
	OrderInfoCallback requestCallback;
    Button completedBtn;
	private Button payBtn;// 付款按钮
	/**
	 * The "data" bundle from the starting intent; read in onCreate and read again by both show
	 * methods.
	 */
	Bundle extras;
	private boolean isCheckOrder;
	OrderDetailBean orderDetail;
	TerminalApi apiService;// 网络请求接口
	String extraInfo;
    /**
     * Order number sent with the pay request; set by showConfirmOrder or showOrderDetail.
     */
    String orderTermNum;
    /**
     * True only while the order is UNSEND and no refund has been applied for; that is what turns
     * the bottom button into the refund dialog.
     */
    boolean canRefund = false;
    /**
     * True when the send type is "TWO"; in updateProgress steps 0 and 1 it picks 已发货 over 已取货.
     */
    private boolean isSendTwo = false;
    private Handler handler = new OrderInfoHandler(this);

	private void initViews() {
		TitleNormal titleNormal = (TitleNormal) findViewById(R.id.orderinfo_title);
        titleNormal.setHandler(handler);
        terminalListView = (ListView) findViewById(R.id.terlist_lv);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvStatus = (TextView) findViewById(R.id.tv_statu);
        tvPayType = (TextView) findViewById(R.id.tv_paytype);
        tvPayStatus = (TextView) findViewById(R.id.tv_paystatu);
        tvDistributionType = (TextView) findViewById(R.id.tv_distributiontype);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvTrackNum = (TextView) findViewById(R.id.tv_tracknum);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvOrderTip = (TextView) findViewById(R.id.tv_order_tip);
        tvOrderLimit = (TextView) findViewById(R.id.tv_order_limit);
        payBtn = (Button) findViewById(R.id.btn_pay);
		payBtn.setOnClickListener(this);
		completedBtn = (Button) findViewById(R.id.orderinfo_completed_btn);
		completedBtn.setOnClickListener(this);
		arrowOneIv = (ImageView) findViewById(R.id.iv_progress_order_arrow_one);
        arrowTwoIv = (ImageView) findViewById(R.id.iv_progress_order_arrow_two);
        tvProgressTwo = (TextView) findViewById(R.id.tv_progress_order_two);
        tvProgressThree = (TextView) findViewById(R.id.tv_progress_order_three);
		tvProgressThreeText = (TextView) findViewById(R.id.tv_progress_order_three_text);

		// Look-up mode: the pay button starts hidden, and only showOrderDetail can show it again.
		// apiService must already exist because the request goes out at once.
		if (isCheckOrder) {
			titleNormal.setLeftText("");
			titleNormal.setTitle("订单详情");
			payBtn.setVisibility(View.GONE);
			
			requestCallback = new OrderInfoCallback(this, this, OrderDetailBean.class, "orderDetail");
			apiService.queryOrderDetail(GlobalParams.loginName, extras.getString("orderTermNum"), requestCallback);
		} else {
			// Just-placed mode: a self-pickup ("ziti") order keeps the title's left text, and any
			// other order has it cleared.
			titleNormal.setTitle("下单成功");
			if("ziti".equals(extras.getString("payType"))){
			}else{
				titleNormal.setLeftText("");
			}
			// showConfirmOrder fills the terminal lists before setupAdapter hands them over; in
			// the other order the adapter would get null lists.
			showConfirmOrder();
            setupAdapter();
            isSendTwo = false;
		}
	}

	/**
	 * 更新流程图
	 * 
	 * @param status
	 *            0 未发货 1 待发货 2 已完成 3 已退款 4 已申请退款
	 */
	private void updateProgress(int status) {
        // Each case sets only what differs; the two checks after the switch then mark step two
        // done for any non-zero status and step three done for 2, 3 and 4. Example: status 1 greys
        // arrow two and step three, then the first check lights arrow one and step two, so the
        // chart stops at step two. Status 0 greys everything and skips both checks; an unknown
        // status like 5 skips the switch but still passes the status != 0 check.
        switch (status) {
            case 0:
                arrowOneIv.setBackgroundResource(R.drawable.order_next_no);
                arrowTwoIv.setBackgroundResource(R.drawable.order_next_no);
                tvProgressTwo.setVisibility(View.VISIBLE);
                tvProgressTwo.setBackgroundResource(R.drawable.order_title_no);
                tvProgressThree.setBackgroundResource(R.drawable.order_title_no);
                if (isSendTwo) {
                    tvProgressThreeText.setText("已发货");
                } else {
                    tvProgressThreeText.setText("已取货");
                }
                break;
            case 1:
                arrowTwoIv.setBackgroundResource(R.drawable.order_next_no);
                tvProgressThree.setBackgroundResource(R.drawable.order_title_no);
                if (isSendTwo) {
                    tvProgressThreeText.setText("已发货");
                } else {
                    tvProgressThreeText.setText("已取货");
                }
                break;
            case 2:
                tvProgressThreeText.setText("已发货");
                break;
            case 3:
                tvProgressThreeText.setText("已退款");
                break;
            case 4:
                tvProgressThreeText.setText("已申请退款");
                break;
            default:
                break;
        }
        if (status != 0) {
            arrowOneIv.setBackgroundResource(R.drawable.order_next_yes);
            arrowTwoIv.setVisibility(View.VISIBLE);
            tvProgressTwo.setVisibility(View.VISIBLE);
            tvProgressThree.setVisibility(View.VISIBLE);
            tvProgressTwo.setBackgroundResource(R.drawable.order_title_yes);
        }
        if (status == 2 || status == 3 || status == 4) {
            arrowTwoIv.setBackgroundResource(R.drawable.order_next_yes);
            tvProgressThree.setBackgroundResource(R.drawable.order_title_yes);
        }
	}

    /**
     * 显示订单详情
     * @param orderDetail
     */
    void showOrderDetail(OrderDetailBean orderDetail) {
		String status = "";
		String payStatus = "";
		String validTrack = "";// 物流单号

        // Set before any updateProgress call so that steps 0 and 1 choose the right text.
        isSendTwo = "TWO".equals(orderDetail.getSendType());

		// The status maps to a chart step: FINISHED 2, UNSEND 1, UNPAYED 0, BACK 3. Any other
		// status leaves the status text empty and the chart untouched.
		if ("FINISHED".equals(orderDetail.getStatus())) {
			status = "完成";
			updateProgress(2);
		} else if ("UNSEND".equals(orderDetail.getStatus())) {
			status = "待发货";
			updateProgress(1);
            completedBtn.setText("申请退款");
            canRefund = true;
		} else if ("UNPAYED".equals(orderDetail.getStatus())) {
			status = "未发货";
			updateProgress(0);
		} else if ("BACK".equals(orderDetail.getStatus())) {
			status = "已退款";
			updateProgress(3);
		}
		
		//只有“待发货”才有退款情况
		if ("y".equals(orderDetail.getIsback()) && "UNSEND".equals(orderDetail.getStatus())) {
			// This runs after updateProgress(1) from the branch above, so an UNSEND order with
			// isback "y" ends at step 4. The text becomes 已申请退款, arrow two and step three light
			// up, and the button is set back to 完成, which closes the page.
			updateProgress(4);
            completedBtn.setText("完成");
            canRefund = false;
		}
		
		// An unrecognised pay status leaves the pay status text empty.
		if ("UNPAY".equals(orderDetail.getPayStatus()))
			payStatus = "待支付";
		else if ("PAYED".equals(orderDetail.getPayStatus()))
			payStatus = "已支付";
		else if ("BACK".equals(orderDetail.getPayStatus()))
			payStatus = "已退款";
		// An empty or null tracking number shows as 无, and so does the courier below.
		if (TextUtils.isEmpty(orderDetail.getSendNum())) {
			validTrack = "无";
		} else {
			validTrack = orderDetail.getSendNum();
		}
        tvTrackNum.setText(validTrack);

        String validCompany = "";
		if (TextUtils.isEmpty(orderDetail.getSendCompany())) {
			validCompany = "无";
		} else {
			validCompany = orderDetail.getSendCompany();
		}
        tvCompany.setText(validCompany);

        tvStatus.setText(status);
        tvPayStatus.setText(payStatus);
        // The order number is taken from the intent bundle, not from the response.
        orderTermNum = extras.getString("orderTermNum");
        tvId.setText(orderTermNum);
        tvDate.setText(orderDetail.getAppTime());
        // Send type TWO means online payment and ONE means self-pickup; any other value shows both
        // 当面支付 and 快递.
        tvPayType.setText("TWO".equals(orderDetail.getSendType()) ? "在线支付" : "当面支付");
        tvDistributionType.setText("ONE".equals(orderDetail.getSendType()) ? "上门自提" : "快递");

        tvAddress.setText(orderDetail.getProvince() + orderDetail.getCity() + orderDetail.getDistrict() +orderDetail.getSendAddress() + "\n" + orderDetail.getReseiveName() + "\n" + orderDetail.getReseiveTel());

        tvNum.setText(orderDetail.getTotal() + "台");
        tvPrice.setText("¥" + orderDetail.getSumAmt());
        // The pickup tip shows only for send type ONE, and the pay button only for TWO orders that
        // are still UNPAY.
        tvOrderTip.setVisibility("ONE".equals(orderDetail.getSendType()) ? View.VISIBLE : View.GONE);
        if ("TWO".equals(orderDetail.getSendType()) && "UNPAY".equals(orderDetail.getPayStatus())) {
            payBtn.setVisibility(View.VISIBLE);
        } else {
            payBtn.setVisibility(View.GONE);
        }

        splitTerminals(orderDetail.getTermDetail());
	}

    /**
     * 分隔POS和QPOS机具
     * @param terminals
     */
    private void splitTerminals(List<TerminalInfo> terminals) {
        // New lists are made on each call, so a repeat call drops earlier entries. Terminals whose
        // bus type is neither POS nor QPOS are left out, and a null list throws
        // NullPointerException.
        posTerminals = new ArrayList<TerminalInfo>();
        qposTerminals = new ArrayList<TerminalInfo>();
        for (int i = 0; i <  terminals.size(); i++) {
            TerminalInfo terminal = terminals.get(i);
            if ("POS".equals(terminal.getBusType())) {
                posTerminals.add(terminal);
            } else if ("QPOS".equals(terminal.getBusType())) {
                qposTerminals.add(terminal);
            }
        }
    }

    /**
     * 设置数据
     */
    final void setupAdapter() {
        // Passes whatever the two lists hold at this moment, so splitTerminals must already have
        // built them.
        terminalAdapter = new ConfirmOrderListAdapter(this, posTerminals, qposTerminals);
        terminalListView.setAdapter(terminalAdapter);
    }

    /**
     * 显示支付提交订单信息
     */
    private void showConfirmOrder() {
        // The bundle must hold "orderResponse" (a ConfirmOrderResponseBean), "terminalList" (a
        // TerminalListBean) and the strings "statu", "payType", "payStatu", "address", "num" and
        // "price". A missing serializable leads to a NullPointerException.
        orderTermNum = ((ConfirmOrderResponseBean) extras.getSerializable("orderResponse")).getOrderTermNum();
        tvId.setText(orderTermNum);
        tvDate.setText(((ConfirmOrderResponseBean) extras.getSerializable("orderResponse")).getAppTime());
		tvStatus.setText(extras.getString("statu"));
        // payType "ziti" means in-person payment, self-pickup and a hidden pay button; any other
        // value means online payment, express and a visible pay button.
        tvPayType.setText("ziti".equals(extras.getString("payType")) ? "当面支付" : "在线支付");
        payBtn.setVisibility("ziti".equals(extras.getString("payType")) ? View.GONE : View.VISIBLE);
		tvPayStatus.setText(extras.getString("payStatu"));
        tvDistributionType.setText("ziti".equals(extras.getString("payType")) ? "上门自提"
				: "快递");
        tvOrderTip.setVisibility("ziti".equals(extras.getString("payType")) ? View.VISIBLE : View.GONE);
        // The limit notice needs payType to be exactly "kuaidi" and payStatu "未支付", so any other
        // payType hides it.
        tvOrderLimit.setVisibility("kuaidi".equals(extras.getString("payType")) && "未支付".equals(extras.getString("payStatu")) ? View.VISIBLE : View.GONE);
		tvAddress.setText(extras.getString("address"));
		tvNum.setText(extras.getString("num") + "台");
		tvPrice.setText("¥" + extras.getString("price"));
        splitTerminals(((TerminalListBean) extras.getSerializable("terminalList")).getListTermType());
        // A newly placed order starts the chart at step 0.
        updateProgress(0);
    }

	private void showRefundDialog() {

		CustomDialog customDialog = new CustomDialog(this);
		customDialog.setTitle("确定申请退款？");
		// Only the confirm button gets a listener, OrderInfoCancelListener; the cancel button gets
		// none.
		customDialog.setConfirmButton("确定", new OrderInfoCancelListener(this));
		customDialog.setCancelButton("取消", null);
		customDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:// 鉴权 
			// Sends the bank authorization check for orderTermNum with the fixed argument "0"; the
			// response is tagged "check".
			requestCallback = new OrderInfoCallback(this, this, CheckBankAuthBean.class, "check");
			apiService.checkBankAuth(GlobalParams.agentNum, orderTermNum, "0", requestCallback);
			break;
		case R.id.orderinfo_completed_btn:// 如果订单“待发货”，显示“申请退款”，点击呼出退款弹窗；
            // 否则显示“完成”，点击回到上一页面
            if (canRefund) {
                showRefundDialog();
            } else {
                ActivityStack.getInstance().finishTopActivity();
            }
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_orderinfo);
		// apiService, extras and isCheckOrder must all be set before initViews, which uses them
		// straight away.
		apiService = new AgentRequests();
		extras = getIntent().getBundleExtra("data");
		isCheckOrder = extras.getBoolean("isCheckOrder");
		initViews();
	}
}
