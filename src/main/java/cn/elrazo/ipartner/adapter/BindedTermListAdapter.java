/*
 * Turns a list of bound terminals into rows showing terminal number, status, model, merchant name,
 * bind time and whether a merchant is bound. getView recycles rows through a tagged holder and
 * derives the shown text. The status colour comes from the status text, the binding label from a
 * yes flag, and the bind time is passed through getFormatDate.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.BindedTermInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 已绑定终端列表的数据适配器
 * 
 */
public class BindedTermListAdapter extends BaseAdapter {
	private Context context;
	private List<BindedTermInfo> termList;

	public BindedTermListAdapter(Context context, List<BindedTermInfo> termList) {
		this.context = context;
		this.termList = termList;
	}

	/**
	 * 日期格式转换
	 * 
	 * @param rawDate
	 */
	private String getFormatDate(String rawDate) {
		String formatDate = "";

		// Parses and re-formats with the same yyyy-MM-dd pattern. Anything after the day, such as
		// a time part, is dropped because parse reads only the leading match. Unparseable text
		// becomes an error label instead of an exception.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = sdf.parse(rawDate);
			formatDate = sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			formatDate = "时间格式错误";
		}

		return formatDate;
	}

	@Override
	public int getCount() {
		return termList.size();
	}

	@Override
	public Object getItem(int position) {
		return termList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PurchaseItemHolder holder = null;
		if (convertView == null) {
			View view = View.inflate(context, R.layout.item_binded_term, null);
			holder = new PurchaseItemHolder();
			holder.terminalId = (TextView) view.findViewById(R.id.item_termid);
			holder.status = (TextView) view.findViewById(R.id.item_termstatu);
			holder.model = (TextView) view.findViewById(R.id.item_termmodel);
			holder.merchantName = (TextView) view.findViewById(R.id.item_merchantname);
			holder.bindTime = (TextView) view.findViewById(R.id.item_bindedtime);
			holder.bindState = (TextView) view.findViewById(R.id.item_isbinded);
			convertView = view;
			convertView.setTag(holder);
		} else {
			holder = (PurchaseItemHolder) convertView.getTag();
		}
		BindedTermInfo entity = termList.get(position);
		holder.terminalId.setText("终端号：" + entity.getMachineTerminalId());
		// Only the exact status text for normal gets yellow-green, and any other value, null
		// included, is shown red. The colour is set on every bind so a recycled row never keeps
		// the previous row's colour.
		if ("正常".equals(entity.getStatus())) {
			holder.status.setTextColor(Color.rgb(154, 205, 50));// yellow-green
		} else {
			holder.status.setTextColor(Color.rgb(229, 26, 24));// red
		}
		holder.status.setText(entity.getStatus());
		holder.model.setText("设备型号：" + entity.getTerminalModel());
		holder.merchantName.setText(entity.getMerchantCnName());
		holder.bindTime.setText("绑定时间：" + getFormatDate(entity.getAgentBindTime()));
		// Any value other than the exact yes flag, null included, is shown as unbound.
		if ("是".equals(entity.getIsTerminalByMerchant())) {
			holder.bindState.setText("已绑定");
		} else {
			holder.bindState.setText("未绑定");
		}
		return convertView;
	}
}
