/*
 * Dismisses the login-screen dialog whose button was pressed; the LoginActivity passed in is only
 * stored.
 */
package cn.elrazo.ipartner.ui;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginCancelListener(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
