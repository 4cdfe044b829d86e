/*
 * Updates the indicator each time the pager lands on a page, setting the arrow image and which
 * earlier tabs can be tapped to jump back.
 */
package cn.elrazo.ipartner.ui.baseui;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.elrazo.ipartner.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
    final TabPageActivity activity;

    
    TabPageChangeListener(TabPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position)
    {

        // The last page shows the previous arrow, and every other page shows the next arrow.
        activity.arrowImage.setImageResource(position == activity.tabTitles.size() - 1 ? R.drawable.tabs_previous_normal
                : R.drawable.tabs_next_normal);

        // 当前页之前的标签可点击返回
        for (int i = 0; i < position; i++)
        {
            // Example with 4 tabs at position 2: tabs 0 and 1 get their index as tag and the
            // activity as listener, tab 2 is cleared below, and tab 3, the last one, is touched by
            // neither loop.
            View v = activity.tabIndicator.getTabView(i);

            v.setTag(i);
            v.setOnClickListener(activity);
        }
        // 当前页及之后的标签不可点击
        for (int i = position; i < activity.tabTitles.size() - 1; i++)
            activity.tabIndicator.getTabView(i).setOnClickListener(null);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }
}
