/*
 * Requests the branch's terminal catalogue in onCreate. PurchaseTerminalCallback passes the answer
 * to handleResult, which splits it into POS and QPOS lists and builds the adapter and
 * PurchaseTotalCalculator. A checkbox click changes that terminal's purchaseNum and its membership
 * in selectedTerminals. The calculator then recomputes totalNum and price, and the list redraws.
 * Confirm sends the positive-count items, with price and totalNum, on to ConfirmOrderActivity.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.adapter.TerminalListAdapter;
import cn.elrazo.ipartner.api.agent.AgentRequest;
import cn.elrazo.ipartner.bean.TerminalInfo;
import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.TerminalListBean;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.net.PosApi;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 机具采购: lists the terminal catalogue, the user ticks terminals and sets quantities, and the
 * chosen items go on to ConfirmOrderActivity.
 */
public class PurchaseTerminalActivity extends BaseActivity {

	private TitleHeader titleHeader;
	private Handler handler = new PurchaseTerminalHandler(this);

	private ListView terminalListView;
	private TerminalListAdapter terminalAdapter;
	private PurchaseTotalCalculator totalCalculator;
	/**
	 * The adapter's selection set, read by PurchaseTotalCalculator.
	 */
	HashSet<TerminalInfo> selectedTerminals = new HashSet<TerminalInfo>();
	TextView numText;
	TextView moneyText;
	private Button nextBtn;
	/**
	 * Written by PurchaseTotalCalculator: the unrounded total as text and the number of units.
	 */
	String price;
	/**
	 * Stays 0 until the calculator writes it, and below 1 the confirm button refuses to go on.
	 */
	int totalNum;

	private PosApi terminalService;
	private PurchaseTerminalCallback terminalCallback;

	private void initViews() {
		titleHeader = new TitleHeader(this, handler, "机具采购", true);
		terminalListView = (ListView) findViewById(R.id.terlist_lv);
		numText = (TextView) findViewById(R.id.num_tv);
		moneyText = (TextView) findViewById(R.id.money_tv);
		nextBtn = (Button) findViewById(R.id.confirm_btn);
		nextBtn.setOnClickListener(this);
	}

	/**
	 * The catalogue arrives here; it is split into the POS and QPOS groups of the adapter.
	 */
	void handleResult(String tag, BaseResponse response) {
		TerminalListBean terminalListBean = (TerminalListBean) response;
		List<TerminalInfo> posTerminals = new ArrayList<TerminalInfo>();
		List<TerminalInfo> qposTerminals = new ArrayList<TerminalInfo>();
		// A missing catalogue leaves both groups empty. Terminals whose bus type is neither "POS"
		// nor "QPOS" are dropped.
		if (terminalListBean.getListTermType() != null) {
			for (TerminalInfo terminal : terminalListBean.getListTermType()) {
				if ("POS".equals(terminal.getBusType())) {
					posTerminals.add(terminal);
				} else if ("QPOS".equals(terminal.getBusType())) {
					qposTerminals.add(terminal);
				}
			}
		}
		// Calculator and adapter are rebuilt on every result, so any earlier selection is dropped.
		totalCalculator = new PurchaseTotalCalculator(this);
		terminalAdapter = new TerminalListAdapter(this, posTerminals, qposTerminals, totalCalculator, this);
		// The field is re-pointed at the adapter's own set, so clicks here and the calculator
		// change the set the adapter returned.
		selectedTerminals = terminalAdapter.getSelectedTerminalInfos();
		terminalListView.setAdapter(terminalAdapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tercheck_cb:
			// The adapter tags each box with its list position.
			TerminalInfo terminal = terminalAdapter.getItem((Integer) v.getTag());
			if (((CheckBox) v).isChecked()) {
				// A freshly ticked terminal with no quantity starts at 1 and keeps any quantity
				// already set: 3 stays 3, and 0 becomes 1.
				if (terminal.getPurchaseNum() < 1) {
					terminal.setPurchaseNum(1);
				}
				selectedTerminals.add(terminal);
			} else {
				// The count goes back to 0 as well, so the row shows 0 and the total leaves it out.
				terminal.setPurchaseNum(0);
				selectedTerminals.remove(terminal);
			}
			// Totals are recomputed first, then the rows redraw with the new counts.
			totalCalculator.updateTotals();
			terminalAdapter.notifyDataSetChanged();
			break;
		case R.id.confirm_btn:
			if (totalNum <= 0) {
				ToastUtil.showShortToast(this, "请选择要采购的机具");
				return;
			}
			List<TerminalInfo> orderTerminals = new ArrayList<TerminalInfo>();
			// The set is filtered again by count, so an entry whose purchaseNum is 0 is left out
			// of the order.
			for (TerminalInfo info : selectedTerminals) {
				if (info.getPurchaseNum() > 0) {
					orderTerminals.add(info);
				}
			}
			TerminalListBean order = new TerminalListBean();
			order.setListTermType(orderTerminals);
			Intent intent = new Intent(this, ConfirmOrderActivity.class);
			// The order travels as a TerminalListBean extra, next to the total price text and the
			// unit count.
			intent.putExtra("terminal", order);
			intent.putExtra("price", price);
			intent.putExtra("num", totalNum);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_terminal);
		initViews();
		// The catalogue is requested only here in onCreate, so a page that comes back to the front
		// keeps its first answer.
		terminalService = new AgentRequest();
		// The whole catalogue of the partner's branch: no bus type or model filter.
		terminalCallback = new PurchaseTerminalCallback(this, this, TerminalListBean.class, "terminal");
		terminalService.queryTerminals("", "", GlobalParams.branchId, terminalCallback);
	}
}
