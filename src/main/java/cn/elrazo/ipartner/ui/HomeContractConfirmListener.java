package cn.elrazo.ipartner.ui;

import android.content.DialogInterface;

import cn.elrazo.ipartner.ui.fragment.HomeContractFragment;

// 动态转换首页面　签约界面
class HomeContractConfirmListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeContractConfirmListener(HomeActivity homeActivity)
    {
        activity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Switch to the contract tab first: when Home opened on another tab, its fragment has not
        // been added yet. The fragment is refreshed either way.
        activity.tabHost.setCurrentTab(1);
        activity.getSupportFragmentManager().executePendingTransactions();
        HomeContractFragment contractFragment = (HomeContractFragment)activity.getSupportFragmentManager().findFragmentByTag(activity.tabTags[1]);
        contractFragment.clickFirstItem();
        dialog.cancel();
    }
}
