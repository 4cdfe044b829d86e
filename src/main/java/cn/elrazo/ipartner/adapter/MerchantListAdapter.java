/*
 * Lists the user's merchants in the generic item_listview row: merchant name, business type, apply
 * date and a colored review status. The raw status code is turned into a label and text color on
 * each bind. The merchant list is held by reference, so the rows follow its contents.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.MerchantInfo;

import java.util.List;

/**
 * 我的商户
 */
public class MerchantListAdapter extends BaseAdapter {
    private List<MerchantInfo> merchantList;
    private Context context;

    public MerchantListAdapter(Context context,
            List<MerchantInfo> merchantList) {
        super();
        this.context = context;
        this.merchantList = merchantList;
    }

    @Override
    public int getCount() {
        return merchantList.size();
    }

    @Override
    public Object getItem(int position) {
        return merchantList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardHolder holder;
        // The four text views are found once per inflated row and cached in a holder on the tag,
        // then reused when the row is recycled.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview, null);
            holder = new CardHolder();
            holder.merchantName = (TextView) convertView.findViewById(R.id.item_listview_title_tv);
            holder.businessType = (TextView) convertView.findViewById(R.id.item_listview_type_tv);
            holder.applyDate = (TextView) convertView.findViewById(R.id.item_listview_time_tv);
            holder.status = (TextView) convertView.findViewById(R.id.item_listview_tip_tv);
            convertView.setTag(holder);
        } else {
            holder = (CardHolder) convertView.getTag();
        }
        MerchantInfo merchantInfo = merchantList.get(position);
        holder.merchantName.setText(merchantInfo.getMercName());
        holder.applyDate.setText(merchantInfo.getAppleDate());
        holder.businessType.setText(merchantInfo.getBusinessType());
        String statusStr;
        int statusColor;
        // Each comparison puts the constant first, so a null status falls through to the last
        // branch instead of throwing. UNCHECK maps to orange_light and CHECKED to green. BACK and
        // REFUSE both map to red, and any other code gets the fallback label in black.
        if ("UNCHECK".equals(merchantInfo.getStatus())) {
            statusStr = "待审核";
            statusColor = R.color.orange_light;
        } else if ("CHECKED".equals(merchantInfo.getStatus())) {
            statusStr = "审核通过";
            statusColor = R.color.green;
        } else if ("BACK".equals(merchantInfo.getStatus())) {
            statusStr = "审核退回";
            statusColor = R.color.red;
        } else if ("REFUSE".equals(merchantInfo.getStatus())) {
            statusStr = "审核拒绝";
            statusColor = R.color.red;
        } else {
            statusStr = "无该字段值";
            statusColor = R.color.black;
        }
        // getColor turns the resource id into an actual color value. setTextColor reads its
        // argument as a color, not as a resource id.
        holder.status.setTextColor(context.getResources().getColor(statusColor));
        holder.status.setText(statusStr);
        return convertView;
    }
}
