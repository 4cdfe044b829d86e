/*
 * Shows a salesperson ranking with three tabs: merchant count, merchant trade amount and points. A
 * tab click highlights that tab through selectTab, sets the column label in changeTv, and calls
 * requestRank with the tab's type string. requestRank builds a new AgentRequest and a
 * SalesManOrderCallback, and on success the callback calls showRankList, which replaces the list
 * adapter. initView ends by clicking the first tab, so the merchant-count ranking loads when the
 * screen opens.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.SalesManOrderAdapter;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.bean.response.SalesManOrderListInfo;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.header.TitleHeader;

/**
 * 业务员订单 type=merchantNum/tradeAmount/integral
 * 
 */
public class SalesManOrderActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView merchantNumTv, merchantTradeTv, integralTv, changeTv;
    private View merchantLine, tradeLine, integralLine;
    private TitleHeader titleHeader;
    private ListView orderListView;
    private SalesManOrderAdapter orderAdapter;
    private Handler handler = new SalesManOrderHandler(this);
    private PosApi posApi;
    private SalesManOrderCallback rankCallback;
    private void initView() {
        // The title header gets the handler; SalesManOrderHandler finishes the top activity in
        // ActivityStack when it receives message 160.
        titleHeader = new TitleHeader(this, handler, "业务员排名", true);
        // tabs
        merchantNumTv = (TextView) findViewById(R.id.tv_merchent_num);
        merchantNumTv.setOnClickListener(this);
        merchantTradeTv = (TextView) findViewById(R.id.tv_merchent_trade);
        merchantTradeTv.setOnClickListener(this);
        integralTv = (TextView) findViewById(R.id.tv_integral);
        integralTv.setOnClickListener(this);
        // changeTv gets no click listener; it only labels the value ranked by the selected tab.
        changeTv = (TextView) findViewById(R.id.tv_change);
        // list
        orderListView = (ListView) findViewById(R.id.lv_merchent_order);
        merchantLine = findViewById(R.id.line_merchent);
        tradeLine = findViewById(R.id.line_trade);
        integralLine = findViewById(R.id.line_integral);
        // 首次执行查询
        merchantNumTv.performClick();
    }

    /**
     * Resets all three underlines to gray and all three tab texts to black, then colors only the
     * chosen pair. This way exactly one tab looks selected, whatever was selected before.
     */
    private void selectTab(View lineView, TextView selectTabTv) {
        merchantLine.setBackgroundColor(getResources().getColor(
                R.color.gray_line));
        tradeLine.setBackgroundColor(getResources()
                .getColor(R.color.gray_line));
        integralLine.setBackgroundColor(getResources().getColor(
                R.color.gray_line));
        lineView.setBackgroundColor(getResources().getColor(
                R.color.blue_light));
        merchantNumTv
                .setTextColor(getResources().getColor(R.color.black));
        merchantTradeTv.setTextColor(getResources().getColor(
                R.color.black));
        integralTv.setTextColor(getResources().getColor(R.color.black));
        selectTabTv.setTextColor(getResources().getColor(
                R.color.blue_dark));
    }

    /**
     * 显示排名list
     */
    void showRankList(SalesManOrderListInfo response) {
        // A new adapter is built for each response, so the previous tab's rows are dropped, not
        // merged.
        orderAdapter = new SalesManOrderAdapter(this, response.getRankList());
        orderListView.setAdapter(orderAdapter);
    }

    /**
     * 请求list
     * 
     * @param type
     *            merchantNum/tradeAmount/integral
     */
    private void requestRank(String type) {
        // Each request makes a new API client and a new callback. The same type string is both the
        // query parameter and the callback's type label.
        posApi = new AgentRequest();
        rankCallback = new SalesManOrderCallback(this, this,
                SalesManOrderListInfo.class, type);
        posApi.queryRankList(type, rankCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_order);
        initView();
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three tabs fall through the switch and do nothing.
        switch (v.getId()) {
        case R.id.tv_merchent_num:
            selectTab(merchantLine, merchantNumTv);
            changeTv.setText("商户数量");
            requestRank("merchantNum");
            break;
        case R.id.tv_merchent_trade:
            selectTab(tradeLine, merchantTradeTv);
            changeTv.setText("商户交易额");
            requestRank("tradeAmount");
            break;
        case R.id.tv_integral:
            selectTab(integralLine, integralTv);
            changeTv.setText("积分");
            requestRank("integral");
            break;
        }
    }
}
