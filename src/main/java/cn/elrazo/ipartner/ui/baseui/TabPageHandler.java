/*
 * Handles messages posted to TabPageActivity's handler; only what 160 is acted on, and all other
 * messages are ignored.
 */
package cn.elrazo.ipartner.ui.baseui;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class TabPageHandler extends Handler
{

    final TabPageActivity activity;

    TabPageHandler(TabPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {

        switch (msg.what)
        {
            // 关闭当前界面
            case 160:
                // Finishes whatever is on top of ActivityStack, not the stored activity field.
                ActivityStack.getInstance().finishTopActivity();
                break;

        }
    }
}
