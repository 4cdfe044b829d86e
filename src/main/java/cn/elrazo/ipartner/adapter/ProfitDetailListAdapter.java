/*
 * Lists profit share detail records in the item_profit_detail layout, with one name and one
 * formatted share amount per row. The name comes from either the agent or the merchant, depending
 * on whether the record has a merchant number. The list is kept by reference and drives count and
 * order directly.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.ProfitDetailInfo;

import java.util.List;

public class ProfitDetailListAdapter extends BaseAdapter {
    private List<ProfitDetailInfo> detailInfos;
    private Context context;

    public ProfitDetailListAdapter(Context context, List<ProfitDetailInfo> detailInfos) {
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

    /**
     * Reuses the history row layout, with the name in name_tv and the formatted share amount in
     * amount_tv.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactHolder holder;
        // The two text views are found once per inflated row and cached on its tag. Recycled rows
        // reuse them.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_profit_detail, null);
            holder = new ContactHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name_tv);
            holder.shareAmt = (TextView) convertView.findViewById(R.id.amount_tv);
            convertView.setTag(holder);
        } else {
            holder = (ContactHolder) convertView.getTag();
        }
        ProfitDetailInfo detailInfo = detailInfos.get(position);
        // A record with a null or empty merchant number counts as an agent share and shows the
        // agent name. Any other record shows the merchant name.
        holder.name.setText(TextUtils.isEmpty(detailInfo.getMercNum())
                ? detailInfo.getAgentName()
                : detailInfo.getMercName());
        holder.shareAmt.setText(detailInfo.getFormatShareAmt());
        return convertView;
    }
}
