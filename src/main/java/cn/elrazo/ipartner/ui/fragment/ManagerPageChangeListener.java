/*
 * Keeps HomeManagerFragment's two tab headers in step with its ViewPager. Selecting page 0 or 1
 * moves the underline, colours the chosen tab blue_light with the pressed-down icon and the other
 * gray with the arrow icon, and records the index in currentTab.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.support.v4.view.ViewPager;

import cn.elrazo.ipartner.R;

class ManagerPageChangeListener implements ViewPager.OnPageChangeListener {
        final HomeManagerFragment fragment;

        ManagerPageChangeListener(HomeManagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageSelected(int position) {
            // Only positions 0 and 1 are handled; any other position leaves the tabs, currentTab
            // and the sort flag unchanged.
            if(position == 0) {
                fragment.animateUnderline(0);
                fragment.merchantTab.setCompoundDrawables(null, null, fragment.getTabIcon(R.drawable.icon_down_press), null);
                fragment.merchantTab.setTextColor(fragment.getResources().getColor(R.color.blue_light));
                fragment.termTab.setTextColor(fragment.getResources().getColor(R.color.gray_input_bg));
                fragment.termTab.setCompoundDrawables(null, null, fragment.getTabIcon(R.drawable.icon_arrowd_press), null);
                fragment.currentTab = 0;

                // Both branches clear merchantSortAscending. Only position 0 also calls
                // reload(true) on merchantFragment.
                fragment.merchantSortAscending = false;
                fragment.merchantFragment.reload(true);

            }else if (position ==1 ){
                fragment.animateUnderline(1);
                fragment.merchantTab.setTextColor(fragment.getResources().getColor(R.color.gray_input_bg));
                fragment.merchantTab.setCompoundDrawables(null, null, fragment.getTabIcon(R.drawable.icon_arrowd_press), null);

                fragment.merchantSortAscending = false;
                fragment.termTab.setTextColor(fragment.getResources().getColor(R.color.blue_light));
                fragment.termTab.setCompoundDrawables(null, null, fragment.getTabIcon(R.drawable.icon_down_press), null);
                fragment.currentTab = 1;
            }
        }

        /**
         * Scroll progress is ignored, so tab styling changes only once a page is selected, not
         * while the user drags.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
