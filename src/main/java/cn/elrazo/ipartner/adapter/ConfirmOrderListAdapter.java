/*
 * Shows an order summary as one list with two sections, POS terminals first and then QPOS
 * terminals, each preceded by a header row. getCount, getItem and getView all use the same
 * position mapping, so a change to the section layout has to be made in all three. Header rows are
 * plain TextViews built on every call. Terminal rows are inflated and reused through a tagged
 * holder.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.TerminalInfo;
import cn.elrazo.ipartner.util.DimenUtils;

import java.util.List;

/**
 * 订单确认的数据适配器
 * 
 */
public class ConfirmOrderListAdapter extends BaseAdapter {
	private Context context;
	private InputMethodManager manager;

	private List<TerminalInfo> posTerminalInfos;
	private List<TerminalInfo> qposTerminalInfos;

	public ConfirmOrderListAdapter(Context context, List<TerminalInfo> posTerminalInfos,
			List<TerminalInfo> qposTerminalInfos) {
		super();

		this.context = context;
		manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.posTerminalInfos = posTerminalInfos;
		this.qposTerminalInfos = qposTerminalInfos;
	}

	@Override
	public int getCount() {
		// 每组机具前各有一个分组标题行
		if (posTerminalInfos.size() == 0) {
			// With only the QPOS section there is one header plus its items. When both lists are
			// empty this still returns 1, a lone header row.
			return qposTerminalInfos.size() + 1;
		} else if (qposTerminalInfos.size() == 0) {
			return posTerminalInfos.size() + 1;
		} else {
			// With both sections there are two headers, so 2 POS and 3 QPOS terminals give 7 rows.
			return posTerminalInfos.size() + qposTerminalInfos.size() + 2;
		}
	}

	@Override
	public Object getItem(int position) {
		// Header rows have no data item and return null. That is always position 0, and when both
		// sections exist, also position POS size plus 1.
		if ((posTerminalInfos.size() == 0 || qposTerminalInfos.size() == 0) && position == 0) {
			return null;
		}
		if (posTerminalInfos.size() != 0 && qposTerminalInfos.size() != 0)
			if (position == 0 || position == posTerminalInfos.size() + 1) {
				return null;
			}

		if (position > 0 && position < posTerminalInfos.size() + 1) {
			return posTerminalInfos.get(position - 1);
		} else if (posTerminalInfos.size() == 0) {
			return qposTerminalInfos.get(position - 1);
		} else {
			// Skips the POS header, the POS items and the QPOS header. With 2 POS terminals,
			// position 4 maps to QPOS index 0 and position 6 to index 2.
			return qposTerminalInfos.get(position - 2 - posTerminalInfos.size());
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// With no POS terminals the single header is labelled QPOS, which also covers the case
		// where both lists are empty.
		if (posTerminalInfos.size() == 0 && position == 0) {
			TextView tv = new TextView(context);
			tv.setTextSize(15f);
			tv.setPadding(DimenUtils.dipToPx(context, 10), DimenUtils.dipToPx(context, 5), DimenUtils.dipToPx(context, 0),
					DimenUtils.dipToPx(context, 5));
			tv.setTextColor(context.getResources().getColor(R.color.gray_light));
			tv.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
			tv.setText("QPOS机具");
			return tv;
		}
		if (qposTerminalInfos.size() == 0 && position == 0) {
			TextView tv = new TextView(context);
			tv.setTextSize(15f);
			tv.setPadding(DimenUtils.dipToPx(context, 10), DimenUtils.dipToPx(context, 5), DimenUtils.dipToPx(context, 0),
					DimenUtils.dipToPx(context, 5));
			tv.setTextColor(context.getResources().getColor(R.color.gray_light));
			tv.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
			tv.setText("POS机具");
			return tv;
		}
		if (posTerminalInfos.size() != 0 && qposTerminalInfos.size() != 0)
			if (position == 0 || position == posTerminalInfos.size() + 1) {
				TextView tv = new TextView(context);
				tv.setTextSize(15f);
				tv.setPadding(DimenUtils.dipToPx(context, 10), DimenUtils.dipToPx(context, 5), DimenUtils.dipToPx(context, 0),
						DimenUtils.dipToPx(context, 5));
				tv.setTextColor(context.getResources().getColor(R.color.gray_light));
				tv.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
				// Position 0 heads the POS section and position POS size plus 1 heads the QPOS
				// section.
				tv.setText((position == 0) ? "POS机具" : "QPOS机具");
				return tv;
			}

		TerminalInfo terminalInfo = null;
		if (position > 0 && position < posTerminalInfos.size() + 1) {
			terminalInfo = posTerminalInfos.get(position - 1);
		} else {
			if (posTerminalInfos.size() == 0) {
				terminalInfo = qposTerminalInfos.get(position - 1);
			} else {
				terminalInfo = qposTerminalInfos.get(position - 2 - posTerminalInfos.size());
			}
		}

		PicItemHolder holder = null;
		// A recycled view is reused only if it is a LinearLayout. Header TextViews can come back
		// as convertView without a holder, so they are replaced by a fresh inflate.
		if (convertView == null || !(convertView instanceof LinearLayout)) {
			View view = View.inflate(context, R.layout.item_confirm_order, null);
			holder = new PicItemHolder();
			holder.thumbnail = (ImageView) view.findViewById(R.id.terimg_iv);
			holder.title = (TextView) view.findViewById(R.id.tername_tv);
			holder.price = (TextView) view.findViewById(R.id.terprice_tv);
			holder.count = (TextView) view.findViewById(R.id.purchasenum_tv);
			convertView = view;
			convertView.setTag(holder);
		} else {
			holder = (PicItemHolder) convertView.getTag();
		}

		// A business type of exactly QPOS gets the qpos picture, and every other type gets qpos_2.
		holder.thumbnail.setImageResource(terminalInfo.getBusType().equals("QPOS")?R.drawable.qpos:R.drawable.qpos_2);
		holder.title.setText(terminalInfo.getTermMod());
		holder.price.setText(terminalInfo.getTermPrice());
		// Concatenating an empty string turns the purchase count into text for setText.
		holder.count.setText(terminalInfo.getPurchaseNum() + "");
		return convertView;
	}
}
