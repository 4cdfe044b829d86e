/*
 * Message handler for the bank-account screen. What 160 closes the top activity of ActivityStack
 * and what 162 submits the bank account; other values, including 161, are ignored.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class SignBankAccountHandler extends Handler {
    final SignBankAccountActivity activity;

    SignBankAccountHandler(SignBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 160:
                ActivityStack.getInstance().finishTopActivity();
                break;
            case 162:
                activity.submitBankAccount();
                break;
        }
    }
}
