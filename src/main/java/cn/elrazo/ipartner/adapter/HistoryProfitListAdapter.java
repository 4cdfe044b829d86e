/*
 * Binds a list of HistoryProfitInfo records to rows of the item_profit_detail layout, one row per
 * record in list order. The list is kept by reference, so the count and rows follow its current
 * contents. Each row shows the settle date up to its first space and the real amount already
 * formatted by the record.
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
 * 历史分润
 */
public class HistoryProfitListAdapter extends BaseAdapter{
	private Context context;
	private List<HistoryProfitInfo> profitInfos;
	private DecimalFormat df = new DecimalFormat(".00");
	public HistoryProfitListAdapter(Context context,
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
		SummaryHolder holder;
		// Only when the list offers no recycled row is a new one inflated and its two text views
		// stored in a holder on its tag. A recycled row reuses that holder, so findViewById runs
		// once per row view.
		if(convertView == null){
			convertView= View.inflate(context, R.layout.item_profit_detail,null);
			holder = new SummaryHolder();
			holder.settleDate = (TextView) 
					convertView.findViewById(R.id.name_tv);
			holder.realAmt = (TextView) 
					convertView.findViewById(R.id.amount_tv);
			convertView.setTag(holder);
		}else{
			holder = (SummaryHolder) convertView.getTag();
		}
		HistoryProfitInfo profitInfo=profitInfos.get(position);
		// Keeps the text before the first space, so "day time" shows as "day"; a value with no
		// space shows whole.
		holder.settleDate.setText(profitInfo.getSettleDate().split(" ")[0]);
		holder.realAmt.setText(profitInfo.getFormatRealAmt());
		return convertView;
	}

}
