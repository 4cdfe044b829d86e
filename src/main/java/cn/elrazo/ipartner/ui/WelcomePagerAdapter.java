/*
 * Pages a fixed list of prebuilt views for the welcome ViewPager. Each page view doubles as its
 * own key: instantiateItem adds it to the container and returns it, isViewFromObject matches by
 * identity, and destroyItem removes the view at that position.
 */
package cn.elrazo.ipartner.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 欢迎页的页面适配器
 */
class WelcomePagerAdapter extends PagerAdapter {

	final WelcomeActivity activity;

	WelcomePagerAdapter(WelcomeActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	private List<View> pages;

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
