/*
 * Confirm handler for a login-screen dialog that opens the stored URL in whatever app handles a
 * VIEW intent, then dismisses the dialog and exits the app through ActivityStack. A bad or
 * unhandled URL shows a short toast instead of stopping the flow.
 */
package cn.elrazo.ipartner.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.util.ToastUtil;

// 弹出对话框,点击确认跳转到对应链接
class LoginOpenUrlListener implements DialogInterface.OnClickListener {
    private final String url;
    final LoginActivity activity;

    LoginOpenUrlListener(LoginActivity loginActivity, String url)
    {
        activity = loginActivity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Catching Exception also covers startActivity throwing when no installed app can view the
        // URI.
        try
        {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
        catch(Exception exception)
        {
            ToastUtil.showShortToast(activity, "url错误");
        }
        // The dialog is dismissed and the app exited whether or not the link opened.
        dialog.dismiss();

        ActivityStack.getInstance().exitApp(activity);
    }
}
