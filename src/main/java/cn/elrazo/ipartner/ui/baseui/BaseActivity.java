/*
 * Base for the app's activities: on creation it registers with ActivityStack and hides the soft
 * keyboard, and it hides the keyboard again on clicks, on outside touches and when it launches
 * another activity, which also gets a slide transition. It owns one lazily created LoadingDialog
 * that subclasses drive through showProgress, setProgressCancelable and dismissProgress, with
 * cancel events arriving in onCancel. Back presses go through the stack: with one activity left, a
 * second press within 1500 ms exits the app, and otherwise the top activity is finished. Pause and
 * resume are forwarded to JPush.
 */
package cn.elrazo.ipartner.ui.baseui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.util.ToastUtil;
import cn.elrazo.ipartner.widget.LoadingDialog;

import com.lidroid.xutils.util.LogUtils;

/**
 * activity的基类，主要处理跳转动画和隐藏键盘.
 *
 */
public class BaseActivity extends Activity implements DialogInterface.OnCancelListener,
        View.OnClickListener
{

    /**
     * Created on the first showProgress and set back to null by dismissProgress, so a show after a
     * dismiss builds a fresh dialog with the current cancelable value.
     */
    private LoadingDialog progressDialog;
    protected InputMethodManager inputMethodManager;
    /**
     * Read only when the dialog is built; setProgressCancelable also passes it to a dialog that
     * already exists.
     */
    private boolean cancelable = true;

    private long lastBackPressTime;

    /**
     * Set in onDestroy; after that, dismissProgress leaves the dialog untouched.
     */
    private boolean destroyed = false;

    /**
     * 带自定义动画的跳转
     * 
     * @param intent
     */
    public void startActivityWithAnim(Intent intent, int enterAnim, int exitAnim)
    {
        // Calls the superclass directly, so this class's startActivity override and its default
        // slide animation are skipped; the caller's animations are applied below instead.
        super.startActivity(intent);

        // 当前为显示输入法模式时，跳转后改为隐藏
        if (getWindow().getAttributes().softInputMode == LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void showProgress(String message){
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(cancelable);
            progressDialog.setOnCancelListener(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void setProgressCancelable(boolean cancelable){
        this.cancelable = cancelable;
        if(progressDialog != null){
            progressDialog.setCancelable(cancelable);
        }
    }

    public void dismissProgress(){
        //如果已经destroyed,则不再dismissDIalog
        if (progressDialog != null && destroyed == false) {
            progressDialog.dismiss();
            // Nulling here makes repeated dismiss calls harmless: the second call sees null and
            // does nothing.
            progressDialog = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogUtils.i("联网任务取消");
    }

    @Override
    public void onClick(View v) {
        // 没有焦点时无需隐藏输入法
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

@Override
protected void onCreate(Bundle savedInstanceState)
{
    /*
     * 添加输入法控制，默认不显示输入法
     */
    getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    // Registering before super.onCreate means getActivityCount in onKeyDown already counts this
    // activity.
    ActivityStack.getInstance().pushActivity(this);
    super.onCreate(savedInstanceState);
}

@Override
protected void onDestroy()
{

    super.onDestroy();
    //标记为已经摧毁
    destroyed = true;

}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{

    // A repeat count of 0 limits this to the first event of a held key.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
    {

        // 如果是主页，按一次toast提示再按一次，退出应用。
        if (ActivityStack.getInstance().getActivityCount() == 1)
        {

            // lastBackPressTime starts at 0, so the first press always shows the toast. A second
            // press within 1500 ms exits the app through the stack.
            if (System.currentTimeMillis() - lastBackPressTime > 1500)
            {
                ToastUtil.showShortToast(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else
                ActivityStack.getInstance().exitApp(this);
        } else
            ActivityStack.getInstance().finishTopActivity();
    }
    // 这里需要返回false
    return false;
}


@Override
protected void onPause()
{

    super.onPause();
    // Reports the pause to the JPush SDK, paired with the onResume call below.
    cn.jpush.android.api.JPushInterface.onPause(this);
}

@Override
protected void onResume()
{

    super.onResume();
    cn.jpush.android.api.JPushInterface.onResume(this);
}

@Override
public boolean onTouchEvent(MotionEvent event)
{

    // 点击输入框外部隐藏输入法
    if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null
            && getCurrentFocus().getWindowToken() != null)
    {
        // This runs only for touches that no child view consumed, so taps on empty areas close the
        // keyboard.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    return super.onTouchEvent(event);
}
@Override
public void startActivity(Intent intent)
{
    super.startActivity(intent);
    // 当前为显示输入法模式时，跳转后改为隐藏
    if (getWindow().getAttributes().softInputMode == LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // Default transition for every plain launch from subclasses: the new screen slides in from the
    // right and this one slides out to the left.
    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
}

@Override
public void startActivityForResult(Intent intent, int requestCode)
{
    // UploadActivity also uses this for the camera and the gallery, so those launches get the same
    // keyboard handling and transition.
    super.startActivityForResult(intent, requestCode);
    // 当前为显示输入法模式时，跳转后改为隐藏
    if (getWindow().getAttributes().softInputMode == LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
}
}
