/*
 * Renders points detail records as rows of item_integral_detail, with three columns: detail type,
 * date and value. Rows alternate between two background colors by position. The record list is
 * kept by reference, so row count and content follow its current state.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.IntegralDetailInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 积分明细列表适配
 */
public class IntegralDetailListAdapter extends BaseAdapter {
    private Context context;
    private List<IntegralDetailInfo> detailInfos;
    private DecimalFormat df = new DecimalFormat(".00");

    public IntegralDetailListAdapter(Context context,
            List<IntegralDetailInfo> detailInfos) {
        super();
        this.context = context;
        this.detailInfos = detailInfos;
    }

    @Override
    public int getCount() {
        return detailInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return detailInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NameHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_integral_detail, null);
            holder = new NameHolder();
            // The date is written into the view with id amount_total_tv, and the value into
            // amount_tv.
            holder.type = (TextView) convertView.findViewById(R.id.name_tv);
            holder.time = (TextView) convertView.findViewById(R.id.amount_total_tv);
            holder.amount = (TextView) convertView.findViewById(R.id.amount_tv);
            convertView.setTag(holder);
        } else {
            holder = (NameHolder) convertView.getTag();
        }
        IntegralDetailInfo detailInfo = detailInfos.get(position);

        holder.type.setText(detailInfo.getdType());
        // Only the part before the first space of the transaction time is shown, for example "day
        // time" becomes "day".
        holder.time.setText(detailInfo.getTxTime().split(" ")[0]);

        holder.amount.setText(detailInfo.getInValue());
        // Even positions get white and odd positions gray_bg, so rows 0, 2, 4 are white and rows
        // 1, 3 are gray. The color is set on every bind because a recycled view keeps the
        // background of the row it last showed.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
        }
        return convertView;

    }
}
