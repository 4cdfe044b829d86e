/*
 * Lists historical network-entry records, one row per record with a time and a merchant count, in
 * alternating background colours. Rows come from item_entry_net_detail and are reused through a
 * holder in the view's tag.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.HistoryEntryNetInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 历史入网
 * 
 */
public class HistoryEntryNetListAdapter extends BaseAdapter {
	private DecimalFormat df = new DecimalFormat(".00");

	private Context context;
	private List<HistoryEntryNetInfo> entryNetInfos;

	public HistoryEntryNetListAdapter(Context context, List<HistoryEntryNetInfo> entryNetInfos) {
		this.context = context;
		this.entryNetInfos = entryNetInfos;
	}

	@Override
	public int getCount() {
		return entryNetInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return entryNetInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LabelHolder holder = null;
		if (convertView == null) {
			View view = View.inflate(context, R.layout.item_entry_net_detail, null);
			holder = new LabelHolder();
			// The time goes into name_tv and the merchant count into amount_tv of the row layout.
			holder.time = (TextView) view.findViewById(R.id.name_tv);
			holder.merchantCount = (TextView) view.findViewById(R.id.amount_tv);
			convertView = view;
			convertView.setTag(holder);
		} else {
			holder = (LabelHolder) convertView.getTag();
		}

		HistoryEntryNetInfo entryNetInfo = entryNetInfos.get(position);
		holder.time.setText(entryNetInfo.getTime());
		holder.merchantCount.setText(entryNetInfo.getMerchantNum());

		// Even positions get white and odd positions gray, so rows 0, 1 and 2 read white, gray,
		// white. The colour is set on every bind because a recycled row keeps the background of
		// the row it last showed.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
		}
		return convertView;
	}
}
