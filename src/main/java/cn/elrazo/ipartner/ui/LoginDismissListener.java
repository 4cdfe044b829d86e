/*
 * Click handler for a login-screen dialog button that closes the dialog and keeps the
 * LoginActivity reference as a field.
 */
package cn.elrazo.ipartner.ui;

import android.content.DialogInterface;

// 弹出对话框信息取消事件
class LoginDismissListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginDismissListener(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
