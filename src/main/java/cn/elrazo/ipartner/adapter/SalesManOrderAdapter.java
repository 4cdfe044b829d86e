/*
 * Shows a ranking list in a ListView, one row per SalesManOrderInfo entry with its rank, agent
 * name and value. getView inflates item_salesman_order only when no recycled row is passed in. It
 * caches that row's three TextViews in a RankHolder kept as the view's tag, so a reused row only
 * has its text rebound.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.response.SalesManOrderInfo;

import java.util.List;

/**
 * 业务员排名列表适配：排名、业务员、当前排名项的数值
 */
public class SalesManOrderAdapter extends BaseAdapter {
    private Context context;
    private List<SalesManOrderInfo> rankList;

    public SalesManOrderAdapter(Context context, List<SalesManOrderInfo> rankList) {
        super();
        this.context = context;
        this.rankList = rankList;
    }

    @Override
    public int getCount() {
        // A response without a rank list shows an empty list.
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankHolder holder;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // holder attached. Otherwise the holder stored on the recycled row is read back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_salesman_order, null);
            holder = new RankHolder();
            holder.seq = (TextView) convertView.findViewById(R.id.item_rank_tv);
            holder.name = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.value = (TextView) convertView.findViewById(R.id.item_value_tv);
            convertView.setTag(holder);
        } else {
            holder = (RankHolder) convertView.getTag();
        }
        // All three fields are set on every call, because a recycled row still shows the entry it
        // held before.
        SalesManOrderInfo info = rankList.get(position);
        holder.seq.setText(info.getSeq());
        holder.name.setText(info.getAgentName());
        holder.value.setText(info.getValue());
        return convertView;
    }

    static class RankHolder {
        TextView seq;
        TextView name;
        TextView value;
    }
}
