package cn.elrazo.ipartner.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fixed two-page adapter: 0 is merchants, 1 is terminals.
 */
public class HomeManagerFragment$InvestAdapter extends FragmentPagerAdapter {

	final HomeManagerFragment manager;

	public HomeManagerFragment$InvestAdapter(HomeManagerFragment manager, FragmentManager fm) {

		super(fm);
		this.manager = manager;
	}

	@Override
	public int getCount() {

		return 2;
	}

	@Override
	public Fragment getItem(int position) {

		// Returns the instances held by the manager, not new ones. Positions other than 0 and 1
		// give null, but getCount keeps them from being requested.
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
