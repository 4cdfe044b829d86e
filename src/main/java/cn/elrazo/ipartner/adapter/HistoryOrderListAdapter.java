/*
 * Renders purchase-order history, one row per order with the order number, the total amount after
 * a ¥ prefix and the order time. Each row also has a status line combining the order status and
 * the payment status. Rows are reused through a holder in the view's tag.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.PurchaseOrdSubEntity;

import java.util.List;

/**
 * 历史订单列表的数据适配器
 * 
 */
public class HistoryOrderListAdapter extends BaseAdapter {
	private Context context;
	private List<PurchaseOrdSubEntity> orderList;

	public HistoryOrderListAdapter(Context context, List<PurchaseOrdSubEntity> orderList) {
		this.context = context;
		this.orderList = orderList;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoHolder holder = null;
		if (convertView == null) {
			View view = View.inflate(context, R.layout.item_history_order, null);
			holder = new InfoHolder();
			holder.orderNo = (TextView) view.findViewById(R.id.tv_order_no);
			holder.amount = (TextView) view.findViewById(R.id.tv_money);
			holder.orderTime = (TextView) view.findViewById(R.id.tv_date);
			holder.status = (TextView) view.findViewById(R.id.tv_statu);
			convertView = view;
			convertView.setTag(holder);
		} else {
			holder = (InfoHolder) convertView.getTag();
		}
		PurchaseOrdSubEntity entity = orderList.get(position);
		holder.orderNo.setText("订单编号：" + entity.getOrderTermNum());
		holder.amount.setText("¥" + entity.getSumAmt());
		holder.orderTime.setText("下单时间：" + entity.getAppTime());

		// FINISHED maps to completed, both UNPAYED and UNSEND map to awaiting shipment, and BACK
		// maps to refunded. Any other code, null included, leaves the text empty.
		String status = "";
		if ("FINISHED".equals(entity.getStatus())) {
			status = "完成";
		} else if ("UNPAYED".equals(entity.getStatus()) || "UNSEND".equals(entity.getStatus())) {
			status = "待发货";
		} else if ("BACK".equals(entity.getStatus())) {
			status = "已退款";
		}

		// Payment codes map the same way for UNPAY, PAYED and BACK, and any other code gives empty
		// text.
		String payStatus = "";
		if ("UNPAY".equals(entity.getPayStatus())) {
			payStatus = "待支付";
		} else if ("PAYED".equals(entity.getPayStatus())) {
			payStatus = "已支付";
		} else if ("BACK".equals(entity.getPayStatus())) {
			payStatus = "已退款";
		}

		// For UNSEND and PAYED the line reads 状态：待发货,已支付. With two unknown codes it is just the
		// label and a comma.
		holder.status.setText("状态：" + status + "," + payStatus);
		return convertView;
	}
}
