package cn.elrazo.ipartner.widget.pullrefreshview;

import android.view.View;

/**
 * 刷新监听
 */
public interface OnRefreshListener<V extends View> {

	/**
	 * 下拉刷新
	 */
	void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

	/**
	 * 加载更多
	 */
	void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
