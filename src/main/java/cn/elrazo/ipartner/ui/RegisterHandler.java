/*
 * Handler for the register screen that reacts only to message code 160, by finishing the top
 * activity in ActivityStack; every other code is ignored.
 */
package cn.elrazo.ipartner.ui;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

// 针对各个运行事件分别处理
class RegisterHandler extends Handler {
    final RegisterActivity activity;

    RegisterHandler(RegisterActivity registerActivity)
    {
        super();
        activity = registerActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what) {
        case 160:
            ActivityStack.getInstance().finishTopActivity();
            break;
        }
    }
}
