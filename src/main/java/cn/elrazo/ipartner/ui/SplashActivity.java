/*
 * Splash screen that switches every LogUtils level on or off from CheckFlags.debug, stores the
 * screen width in GlobalParams, then posts an empty message to a SplashHandler after a delay.
 */
package cn.elrazo.ipartner.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import cn.elrazo.ipartner.CheckFlags;
import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;

import com.lidroid.xutils.util.LogUtils;

public class SplashActivity extends BaseActivity {

    private long startTime;

    private void saveScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width in pixels goes into GlobalParams.screenWidth.
        GlobalParams.screenWidth = dm.widthPixels;
    }

    private void initLogging() {
        LogUtils.allowD = CheckFlags.debug;
        LogUtils.allowI = CheckFlags.debug;
        LogUtils.allowE = CheckFlags.debug;
        LogUtils.allowV = CheckFlags.debug;
        LogUtils.allowW = CheckFlags.debug;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 1000 ms by default; set to 0 when setup already took 1000 ms or more.
        long delay = 1000;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // uptimeMillis counts wall-clock time since boot, so time spent blocked is included.
        startTime = SystemClock.uptimeMillis();

        // apply log switches
        initLogging();
        // save global params
        saveScreenWidth();

        // 统计启动时长
        if (SystemClock.uptimeMillis() - startTime < 1000) {
            // Setup under one second keeps the full 1000 ms delay, not the remainder, and logs the
            // elapsed ms; e.g. 150 ms of setup puts the message about 1150 ms after startTime.
            LogUtils.i((SystemClock.uptimeMillis() - startTime) + "");
        } else {
            delay = 0;
        }
        new SplashHandler(this).sendEmptyMessageDelayed(0, delay);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key reports unhandled and super is not called, so the Activity's own onKeyDown
        // handling is skipped.
        return false;
    }

}
