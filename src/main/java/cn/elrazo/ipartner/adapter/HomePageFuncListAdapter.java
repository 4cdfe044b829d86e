/*
 * Fills the home page function grid or list with one cell per FuncInfo, each with an icon
 * background and a name. Entries whose isExist() is false become placeholders showing the expect
 * drawable and an empty name. The list is held by reference, so cell count and order follow it
 * directly.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.FuncInfo;

import java.util.List;

public class HomePageFuncListAdapter extends BaseAdapter {
    private List<FuncInfo> funcList;
    private Context context;

    public HomePageFuncListAdapter(List<FuncInfo> funcList, Context context) {
        this.funcList = funcList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return funcList.size();
    }

    @Override
    public Object getItem(int position) {
        return funcList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatusHolder holder;
        // The two text views are looked up once per inflated cell and kept in a holder on its tag.
        // Recycled cells reuse that holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_homepage_funclist, null);
            holder = new StatusHolder();
            holder.icon = (TextView) convertView.findViewById(R.id.item_homepage_funclist_img_tv);
            holder.name = (TextView) convertView.findViewById(R.id.item_homepage_funclist_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (StatusHolder) convertView.getTag();
        }
        FuncInfo funcInfo = funcList.get(position);
        // Both branches set the background and the text because a recycled cell still carries the
        // icon and name of whatever entry it showed before.
        if (!funcInfo.isExist()) {
            holder.icon.setBackgroundResource(R.drawable.expect);
            holder.name.setText("");
        } else {
            holder.icon.setBackgroundResource(funcInfo.getFuncBg());
            holder.name.setText(funcInfo.getFuncName());
        }
        return convertView;
    }

}
