package cn.elrazo.ipartner.widget.pullrefreshview;

/**
 * 下拉刷新 / 加载更多的状态
 */
public enum RefreshState {
	/** 空闲 */
	RESET,
	/** 正在下拉，未到刷新距离 */
	PULL_TO_REFRESH,
	/** 下拉已超过刷新距离，松开即刷新 */
	RELEASE_TO_REFRESH,
	/** 正在刷新 */
	REFRESHING,
	/** 正在加载更多 */
	LOADING
}
