/*
 * Manages a two-page pager, merchants at 0 and terminals at 1, with tab labels and a sliding
 * underline that follow the selected page. currentTab is the shared record of the chosen page:
 * onClick updates it, moves the underline, recolours both tabs and switches the page, and
 * onCreateView reads it to restore the underline. Repeated taps on the merchant tab flip the
 * merchant sort order. The root view is built once and reused each time the fragment's view is
 * recreated.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.ui.fragment.manager.HomeMerchantFragment;
import cn.elrazo.ipartner.ui.fragment.manager.HomeTermFragment;
import cn.elrazo.ipartner.util.DimenUtils;
import cn.elrazo.ipartner.widget.TitleNormal;

public class HomeManagerFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	TextView merchantTab, termTab;
	private RelativeLayout underlineContainer;
	private View underlineView;

	HomeMerchantFragment merchantFragment;
	HomeTermFragment termFragment;

	private ViewPager viewPager;
	private ManagerPagerAdapter pagerAdapter;

	/**
	 * 0 for the merchant page, 1 for the terminal page.
	 */
	int currentTab = 0;

	public Handler handler = new ManagerHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Built only the first time; later calls reuse the same view, fragments and pager.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_fragment_manager, container, false);

			initViews();
			bindClickListeners();
		}

		// A reused view may still be attached to its old container, and a view can have only one
		// parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null)
			parent.removeView(rootView);

		// Replays the slide to 540 px (with width 1080) so the underline sits under the terminal
		// tab again.
		if (currentTab == 1) {
			animateUnderline(1);
		}

		return rootView;
	}

	private void initViewPager() {

		bindViewPager();
	}

	private void bindViewPager() {

		// The child fragment manager keeps the two pages owned by this fragment.
		pagerAdapter = new ManagerPagerAdapter(this, getChildFragmentManager());

		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ManagerPageChangeListener(this));
	}

	/**
	 * Tracks the merchant tab's current arrow direction; onClick flips it on each tap of the
	 * active merchant tab.
	 */
	boolean merchantSortAscending = false;

	protected void initViews() {

		TitleNormal title = (TitleNormal) rootView.findViewById(R.id.manager_title);
		title.setHandler(handler);
		title.setTitle("管理");
		title.setRightText("地图");

		merchantTab = (TextView) rootView.findViewById(R.id.tv_merchant);

		termTab = (TextView) rootView.findViewById(R.id.tv_term);

		// The underline is screenWidth / 2 wide and 2 dp high, one tab's width. For example,
		// screenWidth 1080 gives 540 px; an odd 1081 also gives 540.
		RelativeLayout.LayoutParams underlineParams = new RelativeLayout.LayoutParams(GlobalParams.screenWidth / 2,
				DimenUtils.dipToPx(getActivity(), 2.0f));

		underlineView = new View(getActivity());
		underlineView.setBackgroundColor(getResources().getColor(R.color.blue_light));
		// The view starts at x = 0, under the merchant tab, and only the animations move it.
		underlineView.setLayoutParams(underlineParams);
		underlineContainer = (RelativeLayout) rootView.findViewById(R.id.tablistview_underline_rl);
		underlineContainer.addView(underlineView);

		// Created once per view build; the pager adapter hands out these same instances.
		merchantFragment = new HomeMerchantFragment();
		termFragment = new HomeTermFragment();

		initViewPager();
	}

	protected void bindClickListeners() {

		merchantTab.setOnClickListener(this);
		termTab.setOnClickListener(this);
	}

	/**
	 * Sets the bounds to the drawable's minimum size, since setCompoundDrawables draws with the
	 * bounds already set on it.
	 */
	final Drawable getTabIcon(int drawableId) {

		Drawable icon = getResources().getDrawable(drawableId);

		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		return icon;
	}

	/**
	 * With W = screenWidth, tabIndex 1 slides from 0 to W/2 and tabIndex 0 slides from W/2 back to
	 * 0. With W = 1080 that is 0→540 or 540→0.
	 */
	final void animateUnderline(int tabIndex) {
		TranslateAnimation ta = new TranslateAnimation(GlobalParams.screenWidth * Math.abs(tabIndex - 1) / 2, GlobalParams.screenWidth * tabIndex
				/ 2, 0, 0);
		ta.setDuration(300);
		// Keeps the underline at the end position after the slide, because its layout position
		// stays at x = 0.
		ta.setFillAfter(true);
		underlineView.startAnimation(ta);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.tv_merchant: {

			// A switch only happens when another tab was active; otherwise the tap toggles
			// sorting.
			if (currentTab != 0) {

				animateUnderline(0);

				merchantTab.setTextColor(getResources().getColor(R.color.blue_light));
				merchantTab.setCompoundDrawables(null, null, getTabIcon(R.drawable.icon_down_press), null);

				termTab.setTextColor(getResources().getColor(R.color.gray_input_bg));
				termTab.setCompoundDrawables(null, null, getTabIcon(R.drawable.icon_arrowd_press), null);

				currentTab = 0;
				// The page listener reloads the merchant list once the page is selected.
				viewPager.setCurrentItem(currentTab);

			} else {

				// Tapping the merchant tab while on it toggles merchantSortAscending and its arrow
				// icon. The down arrow calls reload(true) (descending), the up arrow reload(false).
				if (merchantSortAscending) {

					merchantTab.setCompoundDrawables(null, null, getTabIcon(R.drawable.icon_down_normal), null);
					merchantSortAscending = false;
					merchantFragment.reload(true);

				} else {

					merchantTab.setCompoundDrawables(null, null, getTabIcon(R.drawable.icon_up_normal), null);
					merchantSortAscending = true;
					merchantFragment.reload(false);
				}
			}

			break;
		}

		case R.id.tv_term: {

			// Tapping the terminal tab while it is already selected does nothing.
			if (currentTab != 1) {
				animateUnderline(1);

				merchantTab.setTextColor(getResources().getColor(R.color.gray_input_bg));
				merchantTab.setCompoundDrawables(null, null, getTabIcon(R.drawable.icon_arrowd_press), null);
				termTab.setTextColor(getResources().getColor(R.color.blue_light));
				termTab.setCompoundDrawables(null, null, getTabIcon(R.drawable.icon_down_press), null);

				// Leaving the merchant tab resets the flag, so the next tap on it, which switches
				// back, does not sort ascending.
				merchantSortAscending = false;
				currentTab = 1;
				viewPager.setCurrentItem(currentTab);
			}

			break;
		}
		}
	}

	/**
	 * Always reports two pages and returns the manager's stored fragments for positions 0 and 1.
	 */
	static class ManagerPagerAdapter extends FragmentPagerAdapter {

		final HomeManagerFragment manager;

		public ManagerPagerAdapter(HomeManagerFragment manager, FragmentManager fm) {

			super(fm);
			this.manager = manager;
		}

		@Override
		public int getCount() {

			return 2;
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment = null;

			switch (position) {

			case 0:
				fragment = manager.merchantFragment;
				break;

			case 1:
				fragment = manager.termFragment;
				break;
			}

			return fragment;
		}
	}
}
