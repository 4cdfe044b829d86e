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
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The result must be a HomeContractFragment. The tab switches only if that fragment is
        // hidden, but the fragment is refreshed either way.
        HomeContractFragment homecontractfragment = (HomeContractFragment)activity.e().a(activity.fragmentTags[1]);
        if(!homecontractfragment.isVisible())
            activity.tabHost.setCurrentTab(1);
        homecontractfragment.refresh();
        dialoginterface.cancel();
    }
}
