/*
 * Binds current-profit records to rows of date, merchant amount and agent amount, taking both
 * amounts already formatted from each record. Rows are inflated once from item_current_profit and
 * reused through a holder kept in the view's tag.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.CurrentProfitInfo;

import java.util.List;

/**
 * 当前利润列表的数据适配器
 * 
 */
public class CurrentProfitListAdapter extends BaseAdapter {
	private Context context;
	private List<CurrentProfitInfo> currentProfitInfos;

	public CurrentProfitListAdapter(Context context, List<CurrentProfitInfo> currentProfitInfos) {
		this.context = context;
		this.currentProfitInfos = currentProfitInfos;
	}

	@Override
	public int getCount() {
		return currentProfitInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return currentProfitInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DetailHolder holder = null;
		// Without a recycled view, the row is inflated and the three text views are looked up
		// once. After that only the cached holder is used, which avoids repeated findViewById
		// calls while scrolling.
		if (convertView == null) {
			View view = View.inflate(context, R.layout.item_current_profit, null);
			holder = new DetailHolder();
			holder.transDate = (TextView) view.findViewById(R.id.item_current_profit_time);
			holder.merchantAmt = (TextView) view.findViewById(R.id.item_current_profit_trade_tv);
			holder.agentAmt = (TextView) view.findViewById(R.id.item_current_profit_lower_partner_tv);

			convertView = view;
			convertView.setTag(holder);
		} else {
			holder = (DetailHolder) convertView.getTag();
		}

		// Every bind sets all three texts, so no value from a recycled row carries over.
		CurrentProfitInfo profitInfo = currentProfitInfos.get(position);
		holder.transDate.setText(profitInfo.getTransDate());
		holder.merchantAmt.setText(profitInfo.getFormatMerchantAmt());
		holder.agentAmt.setText(profitInfo.getFormatAgentAmt());

		return convertView;
	}
}
