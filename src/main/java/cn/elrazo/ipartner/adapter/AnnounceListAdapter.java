/*
 * Feeds announcement rows to a list view, each showing an announcement's title and time, with the
 * type column hidden. Views are inflated once and reused through a holder stored in the view's
 * tag.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.AnnounceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看公告
 * 
 */
public class AnnounceListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AnnounceInfo> announceList;

	public AnnounceListAdapter(Context context, List<AnnounceInfo> announceList) {
		this.context = context;
		// The caller's list object is held directly, so the row count follows whatever that list
		// currently holds.
		this.announceList = (ArrayList<AnnounceInfo>) announceList;
	}

	@Override
	public int getCount() {
		return announceList.size();
	}

	@Override
	public Object getItem(int position) {
		return announceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay stable when the data changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderItemHolder holder = null;
		// A null convertView means there is no recycled row, so item_listview is inflated and its
		// three text views are cached in a holder. Otherwise the holder is taken from the tag.
		if (convertView == null) {
			View view = View.inflate(context, R.layout.item_listview, null);
			holder = new OrderItemHolder();
			holder.title = (TextView) view.findViewById(R.id.item_listview_title_tv);
			holder.type = (TextView) view.findViewById(R.id.item_listview_type_tv);
			holder.time = (TextView) view.findViewById(R.id.item_listview_time_tv);
			convertView = view;
			convertView.setTag(holder);
		} else {
			holder = (OrderItemHolder) convertView.getTag();
		}
		AnnounceInfo announceInfo = announceList.get(position);
		holder.title.setText(announceInfo.getNoticeTitle());
		holder.time.setText(announceInfo.getNoticeTime());
		// The type column is hidden for announcements, and this is set on every bind so recycled
		// rows stay hidden.
		holder.type.setVisibility(View.GONE);
		return convertView;
	}
}
