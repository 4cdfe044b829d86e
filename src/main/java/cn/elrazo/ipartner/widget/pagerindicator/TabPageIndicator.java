/*
 * Horizontal row of equal-width tabs for a ViewPager, one per adapter page, labelled with
 * getPageTitle. The current page is shown in blue and the rest in grey. An internal listener on
 * the pager updates the highlight and forwards every page event to the listener set with
 * setOnPageChangeListener.
 */
package cn.elrazo.ipartner.widget.pagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.R;

/**
 * ViewPager的标签栏，标签文字取自adapter的getPageTitle，当前页高亮
 */
public class TabPageIndicator extends LinearLayout {


	private ViewPager viewPager;
	/**
	 * Outside listener that receives forwarded pager events. It may be null.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * The fixed listener registered on the pager. Being one instance lets setViewPager unregister
	 * it from a previous pager.
	 */
	private final ViewPager.OnPageChangeListener pagerListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			updateTabs(position);
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * 绑定ViewPager并按adapter的页数创建标签
	 */
	public void setViewPager(ViewPager pager) {
		if (viewPager != null) {
			// Detaches from the old pager so it stops updating these tabs.
			viewPager.removeOnPageChangeListener(pagerListener);
		}
		viewPager = pager;
		pager.addOnPageChangeListener(pagerListener);
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// Tabs are built once from the adapter's current count. A null adapter gives no tabs, and
		// later adapter changes need another setViewPager call.
		int count = adapter == null ? 0 : adapter.getCount();
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, padding, 0, padding);
			CharSequence title = adapter.getPageTitle(i);
			// A null title becomes empty text.
			tab.setText(title == null ? "" : title);
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		updateTabs(pager.getCurrentItem());
	}

	public void setCurrentItem(int item) {
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		// Highlights right away, even without a pager. With a pager, onPageSelected may highlight
		// again, which is harmless.
		updateTabs(item);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * 第index个标签的View
	 */
	public View getTabView(int index) {
		// Returns null for an index outside the tab count.
		return getChildAt(index);
	}

	private void updateTabs(int selected) {
		for (int i = 0; i < getChildCount(); i++) {
			// Assumes every child is a TextView, so only setViewPager should add children.
			TextView tab = (TextView) getChildAt(i);
			tab.setTextColor(i == selected ? getResources().getColor(R.color.blue_light) : Color.GRAY);
		}
	}
}
