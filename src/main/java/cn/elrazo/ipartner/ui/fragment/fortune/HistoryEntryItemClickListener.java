/*
 * Listens for taps on rows of the history entry list and receives the row position and id. It
 * holds HistoryEntryNetListActivity, and its handler reacts to no tap.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import android.view.View;
import android.widget.AdapterView;

class HistoryEntryItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryEntryNetListActivity activity;

	HistoryEntryItemClickListener(HistoryEntryNetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
