/*
 * Button handler for a home-screen dialog: pressing the button dismisses that dialog, and the
 * HomeActivity it was built with is kept as a field.
 */
package cn.elrazo.ipartner.ui;

import android.content.DialogInterface;

// 首页弹窗取消事件
class HomeDismissListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeDismissListener(HomeActivity homeActivity)
    {
    	activity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
