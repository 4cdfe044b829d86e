/*
 * Puts a ListView in the pull container. A pull is allowed only when the list is at its top. A
 * load of more rows is asked for when scrolling stops, or a fling starts, while the last row
 * shows.
 */
package cn.elrazo.ipartner.widget.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新的ListView，滚动到最后一项时加载更多
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set after the superclass constructor has made the list; this is the list's only scroll
		// listener, so replacing it turns load-more off.
		getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Checked only when the scroll state changes, not on every scroll step, so the
				// listener is called at most once per scroll.
				if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) && isLastItemVisible()) {
					startLoading();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		// An empty or not yet laid-out list counts as at the top, so it can always be pulled.
		if (listView.getCount() == 0 || listView.getChildCount() == 0) {
			return true;
		}
		View first = listView.getChildAt(0);
		// The first row must be adapter position 0 with its top edge not above the top padding; a
		// list scrolled by even one pixel refuses the pull.
		return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
	}

	private boolean isLastItemVisible() {
		ListView listView = getRefreshableView();
		int count = listView.getCount();
		// With 20 rows the last index is 19, so a last visible position of 19 counts as reached;
		// an empty list never triggers a load.
		return count > 0 && listView.getLastVisiblePosition() >= count - 1;
	}
}
