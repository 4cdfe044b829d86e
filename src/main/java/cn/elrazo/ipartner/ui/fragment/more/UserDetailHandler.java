package cn.elrazo.ipartner.ui.fragment.more;

import android.os.Handler;
import android.os.Message;

import cn.elrazo.ipartner.manager.ActivityStack;

class UserDetailHandler extends Handler {

    final UserDetailActivity activity;

    UserDetailHandler(UserDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 160 finishes the top activity in ActivityStack; every other message is ignored.
        switch (msg.what) {
        case 160:
            ActivityStack.getInstance().finishTopActivity();
            break;
        }
    }
}
