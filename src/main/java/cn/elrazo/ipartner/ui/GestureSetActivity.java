/*
 * Sets a new gesture password in two stages, first entry and confirmation. GestureLockView starts
 * in first-set mode, and refreshHint switches the hint and close-button text according to
 * isFirstSet. GestureSetInputListener receives finished gestures, and GestureSetClickListener
 * handles the close view. The "fromgesture" and "isopenzhongxin" intent extras are read in
 * initViews; the back key is consumed.
 */
package cn.elrazo.ipartner.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.widget.GestureLockView;

/**
 * 手势设置界面
 */
public class GestureSetActivity extends BaseActivity {
    GestureLockView gestureLockView;
    TextView hintView;
    Animation shakeAnimation;

    String firstKey = null;
    private String secondKey = null;

    private TextView closeView;

    private boolean fromGesture = false;
    private boolean openZhongxin = false ;
    
    /**
     * 刷新提示
     */
    final void refreshHint() {
        // In the first stage the close text offers skipping; in the confirm stage it offers
        // starting over.
        if(gestureLockView.isFirstSet()){
            closeView.setText("不设置手势密码");
            hintView.setText("设置手势密码");
            hintView.setTextColor(getResources().getColor(R.color.white));
        }else{
            closeView.setText("重新设置");
            hintView.setText("确认手势密码");
            hintView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    protected void initViews() {

        fromGesture = getIntent().getBooleanExtra("fromgesture", false);
        openZhongxin = getIntent().getBooleanExtra("isopenzhongxin", false);

        // 获取手势的锁定控件类，以及提示框类
        gestureLockView = (GestureLockView) findViewById(R.id.gestureLockView);
        hintView = (TextView) findViewById(R.id.textview);
        // Same shake as the unlock screen: 20 px each way, 50 ms a leg, three legs.
        shakeAnimation = new TranslateAnimation(-20, 20, 0, 0);
        shakeAnimation.setDuration(50);
        shakeAnimation.setRepeatCount(2);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        gestureLockView.setFirstSet(true); // 第一次设置
        // closeView must be found before refreshHint, which writes to it.
        closeView = (TextView) findViewById(R.id.text_set_gesture_close);
        refreshHint();
    }

    protected void bindListeners() {

        // Both listeners take this activity, reaching its package-visible fields and refreshHint.
        closeView.setOnClickListener(new GestureSetClickListener(this));
        gestureLockView.setOnGestureFinishListener(new GestureSetInputListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_set);
        initViews();
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so setup can only end through the close view or the listeners.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
