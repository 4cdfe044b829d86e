/*
 * Shows subordinate partners as rows of item_lower_partner: agent name, region and registration
 * date. Missing province or city values are replaced with a placeholder text. The registration
 * time is cut at its first space. The list is held by reference.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.PartnerInfo;

import java.util.List;

/**
 * 下级合伙人
 */
public class PartnerListAdapter extends BaseAdapter {
    private List<PartnerInfo> partnerInfos;
    private Context context;

    public PartnerListAdapter(Context context, List<PartnerInfo> partnerInfos) {
        super();
        this.context = context;
        this.partnerInfos = partnerInfos;
    }

    @Override
    public int getCount() {
        return partnerInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return partnerInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuHolder holder;
        // A new row is inflated and its three text views are cached in a holder only when no
        // recycled row is supplied.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_lower_partner, null);
            holder = new MenuHolder();
            holder.agentName = (TextView) convertView.findViewById(R.id.name_tv);
            holder.region = (TextView) convertView.findViewById(R.id.address_tv);
            holder.regTime = (TextView) convertView.findViewById(R.id.regtime_tv);
            convertView.setTag(holder);
        } else {
            holder = (MenuHolder) convertView.getTag();
        }
        PartnerInfo partnerInfo = partnerInfos.get(position);
        holder.agentName.setText(partnerInfo.getAgentName());
        // Province and city each fall back to the placeholder when null, and the city goes on a
        // second line. For example, province P with a null city shows as "P", a newline, then the
        // placeholder.
        String provinceText = partnerInfo.getProvince() == null ? "未知" : partnerInfo.getProvince();
        String regionText = provinceText + (partnerInfo.getCity() == null ? "\n未知" : ("\n" + partnerInfo.getCity()));
        holder.region.setText(regionText);
        // split(" ") cuts at each space, and only the first piece (the date part of "date time")
        // is shown.
        String[] regTime = partnerInfo.getRegTime().split(" ");
        holder.regTime.setText(regTime[0]);
        return convertView;
    }
}
