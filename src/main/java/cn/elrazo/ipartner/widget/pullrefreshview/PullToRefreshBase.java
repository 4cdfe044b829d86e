/*
 * Stacks a hint header, a view made by the subclass and a "loading" footer in one vertical layout,
 * and drives them with a small state machine. A downward drag from the top moves the state from
 * RESET through PULL_TO_REFRESH and RELEASE_TO_REFRESH to REFRESHING. A subclass calls
 * startLoading at the bottom to reach LOADING. Every change goes through setState, the only place
 * that shows or hides the header and footer. The listener is called on entry to REFRESHING or
 * LOADING, and the caller must call the matching complete method to return to RESET; until then no
 * new pull or load can start.
 */
package cn.elrazo.ipartner.widget.pullrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、滚动到底部加载更多的容器。
 * 头部和底部提示放在容器里（不加入列表），所以不会改变列表的position。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Built by the subclass during this constructor, so createRefreshableView runs before any
	 * field of the subclass is initialized and must not read one.
	 */
	private final T refreshableView;
	private final LinearLayout headerLayout;
	private final TextView headerHintText;
	private final TextView headerTimeText;
	private final TextView footerText;
	/**
	 * Bound to the main looper, so the delayed refresh callback always runs on the UI thread,
	 * whichever thread calls doPullRefreshing.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int touchSlop;
	/**
	 * Drag distance in pixels past which releasing starts a refresh: 60 dp, so 120 px at a density
	 * of 2.
	 */
	private final int refreshDistance;

	private OnRefreshListener<T> refreshListener;
	/**
	 * Only the public complete methods and the touch handlers move this back to RESET;
	 * startLoading and a new pull both require RESET.
	 */
	private RefreshState state = RefreshState.RESET;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean scrollLoadEnabled = false;
	private boolean hasMoreData = true;
	/**
	 * True from the move that starts a pull until the finger lifts or the gesture is cancelled;
	 * while true, touches go to onTouchEvent, not to the child.
	 */
	private boolean pulling;
	/**
	 * Y of the down event; pull distances are measured from it, not from the point where the pull
	 * began.
	 */
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshDistance = (int) (60 * density);
		int padding = (int) (10 * density);

		headerLayout = new LinearLayout(context);
		headerLayout.setOrientation(VERTICAL);
		headerLayout.setGravity(Gravity.CENTER);
		headerLayout.setPadding(0, padding, 0, padding);
		headerHintText = newText(context);
		headerTimeText = newText(context);
		headerTimeText.setVisibility(View.GONE);
		headerLayout.addView(headerHintText);
		headerLayout.addView(headerTimeText);
		headerLayout.setVisibility(View.GONE);
		// Header goes in at index 0 and the footer at index 2, outside the list itself, so adapter
		// positions are not shifted.
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		refreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 lets the refreshable view fill whatever height the header and
		// footer leave free.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		footerText = newText(context);
		footerText.setPadding(0, padding, 0, padding);
		footerText.setText("正在加载...");
		footerText.setVisibility(View.GONE);
		addView(footerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView newText(Context context) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.GRAY);
		return text;
	}

	/**
	 * 创建可刷新的视图
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 是否已滚动到顶部，可以下拉
	 */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	/**
	 * false时不再加载更多
	 */
	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
	}

	/**
	 * 设置最后更新时间
	 */
	public void setLastUpdatedLabel(CharSequence label) {
		headerTimeText.setText("最后更新：" + label);
		headerTimeText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	public RefreshState getState() {
		return state;
	}

	/**
	 * 开始刷新，delayMillis后回调onPullDownToRefresh（手动下拉关闭时也可用）
	 */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		// Ignores a second request while a refresh is running, so the listener is not called
		// twice.
		if (state == RefreshState.REFRESHING) {
			return;
		}
		// Set at once so the header shows during the delay; the callback itself still waits for
		// the posted runnable.
		setState(RefreshState.REFRESHING);
		// Posted even when delayMillis is 0, so the listener runs on a later pass of the looper,
		// never inside this call, and reads the listener as set at that time.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (refreshListener != null) {
					refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
				}
			}
		}, delayMillis);
	}

	/**
	 * 下拉刷新完成
	 */
	public void onPullDownRefreshComplete() {
		// Has no effect in any other state, so a late call cannot cancel a load that is in
		// progress.
		if (state == RefreshState.REFRESHING) {
			setState(RefreshState.RESET);
		}
	}

	/**
	 * 加载更多完成
	 */
	public void onPullUpRefreshComplete() {
		if (state == RefreshState.LOADING) {
			setState(RefreshState.RESET);
		}
	}

	/**
	 * 滚动到底部时由子类调用：允许加载更多且空闲时回调onPullUpToRefresh
	 */
	protected void startLoading() {
		// Needs either load flag, more data, and an idle state; a running refresh, an unfinished
		// load or a pull in progress blocks it.
		if (!(pullLoadEnabled || scrollLoadEnabled) || !hasMoreData || state != RefreshState.RESET) {
			return;
		}
		// Set before the listener runs, so a listener that finishes at once and calls
		// onPullUpRefreshComplete inside the callback returns the state to RESET.
		setState(RefreshState.LOADING);
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	private void setState(RefreshState newState) {
		state = newState;
		switch (newState) {
		case PULL_TO_REFRESH:
			headerHintText.setText("下拉可以刷新");
			break;
		case RELEASE_TO_REFRESH:
			headerHintText.setText("松开后刷新");
			break;
		case REFRESHING:
			headerHintText.setText("正在刷新...");
			break;
		// RESET and LOADING keep the last hint text; the header is hidden for them below.
		default:
			break;
		}
		boolean headerShown = newState == RefreshState.PULL_TO_REFRESH
				|| newState == RefreshState.RELEASE_TO_REFRESH || newState == RefreshState.REFRESHING;
		headerLayout.setVisibility(headerShown ? View.VISIBLE : View.GONE);
		footerText.setVisibility(newState == RefreshState.LOADING ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A pull starts only from RESET, after the finger has moved down by more than the
			// touch slop, and only when the subclass reports the view at its top. For example,
			// with a slop of 16 px a move from y 100 to 117 starts one.
			if (pullRefreshEnabled && state == RefreshState.RESET && ev.getY() - downY > touchSlop
					&& isReadyForPullDown()) {
				pulling = true;
				setState(RefreshState.PULL_TO_REFRESH);
			}
			break;
		default:
			break;
		}
		// Returning true takes the rest of the gesture away from the child view.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Claims the gesture when no child handled the down, so later moves still arrive here.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pulling) {
				// With a refresh distance of 120 px, a finger 130 px below downY gives
				// RELEASE_TO_REFRESH and one 100 px below goes back to PULL_TO_REFRESH.
				setState(ev.getY() - downY > refreshDistance ? RefreshState.RELEASE_TO_REFRESH
						: RefreshState.PULL_TO_REFRESH);
			}
			return true;
		case MotionEvent.ACTION_UP:
		// A cancelled gesture is treated like a release, so it also refreshes when it was past the
		// refresh distance.
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				if (state == RefreshState.RELEASE_TO_REFRESH) {
					doPullRefreshing(false, 0);
				} else {
					setState(RefreshState.RESET);
				}
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}
}
