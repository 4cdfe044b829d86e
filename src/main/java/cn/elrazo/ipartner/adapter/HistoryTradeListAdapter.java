/*
 * Shows HistoryProfitInfo records as trade history rows in the item_profit_detail layout: the
 * settle date trimmed at its first space, and the transaction amount. The list is held by
 * reference, and rows follow its current order and size.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.HistoryProfitInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 历史交易
 */
public class HistoryTradeListAdapter extends BaseAdapter{
	private Context context;
	private List<HistoryProfitInfo> profitInfos;
	private DecimalFormat df = new DecimalFormat(".00");
	public HistoryTradeListAdapter(Context context,
			List<HistoryProfitInfo> profitInfos) {
		super();
		this.context = context;
		this.profitInfos = profitInfos;
	}
	@Override
	public int getCount() {
		return profitInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return profitInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AmountHolder holder;
		// A new row is inflated and its views cached in a holder only when no recycled view is
		// passed in. Otherwise the holder already on the recycled row's tag is reused.
		if(convertView == null){
			convertView= View.inflate(context, R.layout.item_profit_detail,null);
			holder = new AmountHolder();
			holder.settleDate = (TextView) 
					convertView.findViewById(R.id.name_tv);
			holder.transAmt = (TextView) 
					convertView.findViewById(R.id.amount_tv);
			convertView.setTag(holder);
		}else{
			holder = (AmountHolder) convertView.getTag();
		}
		HistoryProfitInfo profitInfo=profitInfos.get(position);
		holder.settleDate.setText(profitInfo.getSettleDate().split(" ")[0]);
		// The amount string from getTransAmt is shown as returned, with no formatting applied
		// here.
		holder.transAmt.setText(profitInfo.getTransAmt());
		return convertView;
	}

}
