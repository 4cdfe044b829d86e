/*
 * Confirm action of the "password changed" dialog. It opens LoginActivity from the activity held
 * by the ModifyPwdCallback, calls AppUtils.resetGlobalParams, and then closes the dialog.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.DialogInterface;
import android.content.Intent;

import cn.elrazo.ipartner.ui.LoginActivity;
import cn.elrazo.ipartner.util.AppUtils;

class ReloginClickListener implements DialogInterface.OnClickListener {

    final ModifyPwdCallback modifyPwdCallback;

    ReloginClickListener(ModifyPwdCallback modifyPwdCallback) {
        this.modifyPwdCallback = modifyPwdCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(modifyPwdCallback.activity,
                LoginActivity.class);
        modifyPwdCallback.activity.startActivity(intent);
        AppUtils.resetGlobalParams();
        dialog.dismiss();
    }
}
