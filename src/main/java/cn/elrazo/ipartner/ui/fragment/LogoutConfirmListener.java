/*
 * Confirm action of the logout dialog: it resets the global parameters, clears the saved gesture
 * password, then starts LoginActivity through the fragment's shared intent field.
 */
package cn.elrazo.ipartner.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import cn.elrazo.ipartner.ui.LoginActivity;
import cn.elrazo.ipartner.util.AppUtils;
import cn.elrazo.ipartner.util.PrefsHelper;

class LogoutConfirmListener implements DialogInterface.OnClickListener{

        final HomeMoreFragment fragment;

        LogoutConfirmListener(HomeMoreFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AppUtils.resetGlobalParams();
            PrefsHelper.setGesturePwd(fragment.getActivity(), "");
            fragment.intent = new Intent(fragment.getActivity(),LoginActivity.class);
            // The dialog is dismissed before the login activity starts, and the host activity is
            // not finished here.
            dialog.dismiss();
            fragment.startActivity(fragment.intent);
        }
    }
