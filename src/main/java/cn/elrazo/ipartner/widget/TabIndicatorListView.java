/*
 * Vertical layout of a tab row of sort conditions, an optional row of column headers, and a
 * pull-to-refresh list that fills the remaining height. setConditions builds the tabs, starting at
 * tab 0 in descending order. Clicking the current tab flips the order and calls onStateChanged.
 * Clicking another tab selects it, resets to descending and calls onIndexChanged. The remaining
 * methods pass straight through to the PullToRefreshListView or its inner ListView.
 */
package cn.elrazo.ipartner.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.widget.pullrefreshview.OnRefreshListener;
import cn.elrazo.ipartner.widget.pullrefreshview.PullToRefreshListView;
import cn.elrazo.ipartner.widget.pullrefreshview.RefreshState;

/**
 * 排序标签 + 下拉刷新列表。
 * 点击当前标签切换升降序（onStateChanged，true为降序），点击其他标签回调onIndexChanged。
 * 标签和表头都在列表之外，不影响列表的position。
 */
public class TabIndicatorListView extends LinearLayout {


	private final LinearLayout tabLayout;
	private final LinearLayout headerLayout;
	private final PullToRefreshListView pullListView;

	/**
	 * Both start empty, so the tab methods do nothing until setConditions is called.
	 */
	private String[] conditions = new String[0];
	private TextView[] tabs = new TextView[0];
	private SwitchCallback callback;
	private int currentIndex;
	/**
	 * true shows " ↓" on the current tab and false shows " ↑".
	 */
	private boolean descending = true;

	private final View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onTabClick(v);
		}
	};

	public TabIndicatorListView(Context context) {
		this(context, null);
	}

	public TabIndicatorListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabLayout = new LinearLayout(context);
		// Children are added in a fixed order: tabs, then header, then list.
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		headerLayout = new LinearLayout(context);
		// Hidden until setHeaderTxt is given at least one text.
		headerLayout.setVisibility(View.GONE);
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pullListView = new PullToRefreshListView(context);
		// Height 0 with weight 1 makes the list take whatever height the tab and header rows
		// leave.
		addView(pullListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * 设置排序条件（第二个可为null），初始选中第一个、降序
	 */
	public void setConditions(String first, String second, SwitchCallback callback) {
		this.callback = callback;
		// A null second condition gives a single tab. A null first condition is not checked.
		conditions = second == null ? new String[] { first } : new String[] { first, second };
		currentIndex = 0;
		descending = true;
		// Old tabs are removed, so calling this again replaces them and resets the index and
		// order.
		tabLayout.removeAllViews();
		tabs = new TextView[conditions.length];
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < conditions.length; i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, padding, 0, padding);
			// The tag holds the tab's index, which onTabClick reads back.
			tab.setTag(i);
			tab.setOnClickListener(tabClickListener);
			tabs[i] = tab;
			tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		updateTabs();
	}

	public void setFirstConditionClickable(boolean clickable) {
		if (tabs.length > 0) {
			// A disabled tab ignores clicks, so its order can no longer be flipped by tapping.
			tabs[0].setEnabled(clickable);
		}
	}

	/**
	 * 设置列表上方的表头文字
	 */
	public void setHeaderTxt(String[] texts) {
		// Default header style: 14sp grey text.
		setHeaderTxt(TypedValue.COMPLEX_UNIT_SP, 14, Color.GRAY, texts);
	}

	/**
	 * 设置列表上方的表头文字，unit为TypedValue的单位（0为px）
	 */
	public void setHeaderTxt(int unit, int textSize, int color, String[] texts) {
		headerLayout.removeAllViews();
		int padding = (int) (6 * getResources().getDisplayMetrics().density);
		for (String text : texts) {
			TextView view = new TextView(getContext());
			view.setGravity(Gravity.CENTER);
			view.setPadding(0, padding, 0, padding);
			view.setTextSize(unit, textSize);
			view.setTextColor(color);
			view.setText(text);
			headerLayout.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// An empty array hides the header row again.
		headerLayout.setVisibility(texts.length > 0 ? View.VISIBLE : View.GONE);
	}

	private void updateTabs() {
		for (int i = 0; i < tabs.length; i++) {
			if (i == currentIndex) {
				// For example, condition "Amount" shows as "Amount ↓" while selected in descending
				// order.
				tabs[i].setText(conditions[i] + (descending ? " ↓" : " ↑"));
				tabs[i].setTextColor(getResources().getColor(R.color.blue_light));
			} else {
				tabs[i].setText(conditions[i]);
				tabs[i].setTextColor(Color.GRAY);
			}
		}
	}

	private void onTabClick(View v) {
		int index = (Integer) v.getTag();
		if (index == currentIndex) {
			// Tapping the current tab again flips the order. From the initial state the callback
			// receives false (ascending).
			descending = !descending;
			updateTabs();
			if (callback != null) {
				callback.onStateChanged(descending);
			}
		} else {
			currentIndex = index;
			// Switching tabs always restarts in descending order and calls only onIndexChanged,
			// not onStateChanged.
			descending = true;
			updateTabs();
			if (callback != null) {
				callback.onIndexChanged(index);
			}
		}
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullListView.setPullLoadEnabled(enabled);
	}

	public void setScrollLoadEnabled(boolean enabled) {
		pullListView.setScrollLoadEnabled(enabled);
	}

	public void setOnRefreshListener(OnRefreshListener<ListView> listener) {
		pullListView.setOnRefreshListener(listener);
	}

	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		pullListView.doPullRefreshing(smoothScroll, delayMillis);
	}

	public void onPullDownRefreshComplete() {
		pullListView.onPullDownRefreshComplete();
	}

	public void onPullUpRefreshComplete() {
		pullListView.onPullUpRefreshComplete();
	}

	public void setHasMoreData(boolean hasMoreData) {
		pullListView.setHasMoreData(hasMoreData);
	}

	public void setLastUpdatedLabel(CharSequence label) {
		pullListView.setLastUpdatedLabel(label);
	}

	public RefreshState getState() {
		return pullListView.getState();
	}

	public void setAdapter(ListAdapter adapter) {
		// The adapter goes on the inner ListView, so item positions are not shifted by the tabs or
		// header.
		pullListView.getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		pullListView.getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		pullListView.getRefreshableView().setOnItemLongClickListener(listener);
	}
}
