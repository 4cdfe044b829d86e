package cn.elrazo.ipartner.ui;

import cn.elrazo.ipartner.bean.response.LoginInfo;

// 在后台线程处理登录信息
class LoginThread extends Thread {
    private final LoginInfo info;
    final LoginActivity activity;

    LoginThread(LoginActivity loginActivity, LoginInfo info)
    {
        super();
        activity = loginActivity;
        this.info = info;
    }

    /**
     * Runs off the UI thread, so handleLoginInfo must post any view changes back.
     */
    @Override
    public void run()
    {
        activity.handleLoginInfo(info);
    }
}
