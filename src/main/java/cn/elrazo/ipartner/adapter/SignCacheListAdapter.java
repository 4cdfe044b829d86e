/*
 * Lists locally saved, unfinished merchant sign-up forms so the user can resume them, using the
 * generic item_listview row. It shows either QPOS drafts or POS drafts, never both. The
 * constructor picks one list, and the isQpos flag then steers count, item lookup and row binding
 * to that list. A QPOS row is titled by a label for its company type, and a POS row by its
 * merchant name. Both show the creation time.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;

import java.util.List;

public class SignCacheListAdapter extends BaseAdapter {
    private Context context;
    private List<ApplyMercPosInfo> posInfos;
    private List<ApplyMercQposInfo> qposInfos;
    private boolean isQpos;

    public SignCacheListAdapter(Context context, List<ApplyMercQposInfo> qposInfos, List<ApplyMercPosInfo> posInfos) {
        super();
        this.context = context;
        // A non-null QPOS list wins even when a POS list is also passed, and the other list is not
        // stored. Passing null for both leaves posInfos null, so a list must be given for the
        // chosen kind.
        if (null != qposInfos) {
            this.qposInfos = qposInfos;
            isQpos = true;
        } else {
            this.posInfos = posInfos;
            isQpos = false;
        }
    }

    @Override
    public int getCount() {
        return isQpos ? qposInfos.size() : posInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return isQpos ? qposInfos.get(position) : posInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListHolder holder;

        // The four text views are looked up once per inflated row and cached in a holder on the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview, null);
            holder = new ListHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_listview_title_tv);
            holder.action = (TextView) convertView.findViewById(R.id.item_listview_type_tv);
            holder.time = (TextView) convertView.findViewById(R.id.item_listview_time_tv);
            holder.tip = (TextView) convertView.findViewById(R.id.item_listview_tip_tv);
            convertView.setTag(holder);
        } else {
            holder = (ListHolder) convertView.getTag();
        }
        // These texts are the same for every row, and the tip label is forced visible on each
        // bind.
        holder.action.setText("继续录入");
        holder.tip.setText("（长按删除）");
        holder.tip.setVisibility(View.VISIBLE);
        if (isQpos) {
            ApplyMercQposInfo ajMercInfo = qposInfos.get(position);

            // Company type "1", "2" or "3" selects one of three labels. Any other value, including
            // null, leaves the title as an empty string.
            String applyText = "";
            if ("1".equals(ajMercInfo.getComType())) {
                applyText = "个人商户";
            } else if ("2".equals(ajMercInfo.getComType())) {
                applyText = "个人工商户";
            } else if ("3".equals(ajMercInfo.getComType())) {
                applyText = "企业";
            }
            holder.name.setText(applyText);
            // The same label prefix goes in front of the apply time in both branches.
            holder.time.setText("创建时间：" + ajMercInfo.getApplyTime());
        } else {
            ApplyMercPosInfo ajMercInfo = posInfos.get(position);
            holder.name.setText(ajMercInfo.getMercName());
            holder.time.setText("创建时间：" + ajMercInfo.getApplyTime());
        }
        return convertView;
    }
}
