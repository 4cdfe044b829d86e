/*
 * Keeps the SwitchButton given to it but never reads it; onTouch returns false for every event, so
 * the view's own handling still receives each touch.
 */
package cn.elrazo.ipartner.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 开关的触摸监听，不消费触摸事件
 *
 */
class SwitchTouchListener implements View.OnTouchListener {

    final SwitchButton switchButton;

    SwitchTouchListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
     return false;
    }
}
