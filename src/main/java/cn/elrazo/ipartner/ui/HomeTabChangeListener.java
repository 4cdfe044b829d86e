/*
 * Reacts to every home tab change by calling resetTabIcons and then giving the chosen tab its
 * pressed icon and selected state. While GlobalParams.qposStatus is not CHECKED, tabs 0, 1 and 4
 * are recorded in activity.lastAllowedTab. Tabs 2 and 3 bounce back to that recorded tab with a
 * message, so lastAllowedTab must already hold a permitted index.
 */
package cn.elrazo.ipartner.ui;

import android.widget.TabHost;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.AuditStatus;

// 设置首页切换时对应TabItem响应事件状况
class HomeTabChangeListener implements TabHost.OnTabChangeListener {
    final HomeActivity activity;

    HomeTabChangeListener(HomeActivity homeActivity)
    {
        activity = homeActivity;
    }

    @Override
    public void onTabChanged(String tabId)
    {
        int tabItemIndex;

        activity.resetTabIcons();
        // The index is the last character of the tab id read as one digit, so an id ending in "3"
        // gives 3; ids must end in a single digit 0–9.
        tabItemIndex = Integer.parseInt(String.valueOf(tabId.charAt(tabId.length() - 1)));
        ((TextView)activity.tabIndicators[tabItemIndex].findViewById(R.id.textView1)).setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(activity.tabPressedIcons[tabItemIndex]), null, null);
        ((TextView)activity.tabIndicators[tabItemIndex].findViewById(R.id.textView1)).setSelected(true);

        if (GlobalParams.qposStatus != AuditStatus.CHECKED) {
            switch (tabItemIndex)
            {
            case 0:
            case 1:
            case 4:
                activity.lastAllowedTab = tabItemIndex;
                return ;
            case 2:
                // Switching back fires this listener again for the allowed tab, which redraws its
                // icon and records the same index again.
                activity.tabHost.setCurrentTab(activity.lastAllowedTab);
                activity.showMessage("您尚未开通签约业务，无法使用“财富”功能");
                return;
            case 3:
                activity.tabHost.setCurrentTab(activity.lastAllowedTab);
                activity.showMessage("您尚未开通签约业务，无法使用“管理”功能");
                break;
            }
        }
    }
}
