/*
 * Serves a fixed set of prebuilt views as ViewPager pages, with a tab title for each. Page count
 * comes from the titles list while pages come from the views list, so the two lists must line up
 * index by index and views must be at least as long as titles.
 */
package cn.elrazo.ipartner.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * tab类viewpager的adapter
 */
public class TabViewPagerAdapter extends PagerAdapter{

	private List<String> titles; 
	private List<View> views;

	public TabViewPagerAdapter(List<String> titles, List<View> views) {
		this.titles = titles;
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
	
}
