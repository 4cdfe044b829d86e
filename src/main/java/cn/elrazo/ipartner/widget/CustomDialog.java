/*
 * Wraps a lazily created Dialog around an inflated layout with a title row, a message row, a
 * confirm button and a cancel button. Setters may be called before show(): they update the views
 * and store listeners and flags. The first show() builds the Dialog, and every show() reapplies
 * the cancel flags. Taps reach onClick, which passes the Dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE to the stored listeners. The dismiss listener is only bound when the Dialog is
 * created, so set it before the first show().
 */
package cn.elrazo.ipartner.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.util.DimenUtils;

/**
 *带有标题、消息内容、取消按钮和确定按钮的对话框
 */
public class CustomDialog implements View.OnClickListener{

    /** 上下文对象 */
    private Context context;

    /** 对话框对象 */
    private Dialog dialog;

    /** 布局对象 */
    private View contentView;

    private TextView titleView;

    /**
     * Container of the title; setTitle makes it visible and hideTitleAndMessage hides it.
     */
    private RelativeLayout titleLayout;

    private RelativeLayout messageLayout;

    /** 提示消息视图 */
    private TextView messageView;

    /** 确定按钮视图 */
    private TextView confirmView;

    /** 取消按钮视图 */
    private TextView cancelView;

    /** 取消按钮分隔线 */
    private View cancelLine;

    /**
     * Only hideTitleAndMessage touches this line, and nothing here shows it again.
     */
    private View divider;

    /** 确定按钮监听器 */
    private DialogInterface.OnClickListener okListener;

    /** 取消按钮监听器 */
    private DialogInterface.OnClickListener cancelListener;

    /** 关闭监听器 */
    private DialogInterface.OnDismissListener dismissListener;

    /** 设置点击外部是否取消显示 */
	private boolean cancelOnTouchOutside = true;

    /**
     * Read by show() on every call; it decides whether the back key can close the dialog.
     */
    private  boolean cancelable = true;
    /**
     * 构造方法
     *
     * @param context
     *            上下文
     */
    public CustomDialog(Context context) {
        // 上下文
        this.context = context;

        // 获取自定义布局
        contentView = View.inflate(context, R.layout.layout_dialog, null);

        // Views are resolved once here, so every setter works before show() has created the
        // Dialog.
        titleView = (TextView) contentView.findViewById(R.id.dialog_title_tv);

        titleLayout = (RelativeLayout) contentView.findViewById(R.id.dialog_title_rl);

        messageLayout = (RelativeLayout) contentView.findViewById(R.id.dialog_message_rl);
        // 提示消息
        messageView = (TextView) contentView.findViewById(R.id.dialog_message_tv);

        // 确定按钮
        confirmView = (TextView) contentView.findViewById(R.id.dialog_confirm_tv);

        // 取消按钮
        cancelView = (TextView) contentView.findViewById(R.id.dialog_cancel_tv);

        cancelLine =  contentView.findViewById(R.id.dialog_cancel_line);

        divider =  contentView.findViewById(R.id.line);
        // 确定按钮点击监听器
        confirmView.setOnClickListener(this);
        // 取消按钮点击监听器
        cancelView.setOnClickListener(this);
    }

    /**
     * A later setTitle or setMessage with text brings its row back, but the divider stays hidden.
     */
    public void hideTitleAndMessage(){
        divider.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
    }

    /**
     * Only stored; show() attaches it when it first creates the Dialog, so a listener set after
     * that is never used.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener){
        dismissListener = listener;
    }

    /**
     * 设置提示标题
     * 
     * @param title
     *            标题
     */
    public void setTitle(String title) {
        // Null or empty text leaves the row and the old title as they were, so a title can't be
        // cleared here.
        if(!TextUtils.isEmpty(title)){
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

    }

    /**
     *
     * 设置带icon 的标题
     * **/
    public void setTitleWithIcon(String title,int res) {
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws nothing
        // without bounds.
        Drawable drawable = context.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // Puts a 5 dp gap, converted to pixels for the screen, between the icon and the text.
        titleView.setCompoundDrawablePadding(DimenUtils.dipToPx(context, 5.0f));
        titleView.setCompoundDrawables(drawable,  // 左
                null,     // 上
                null,     // 右
                null);    // 下
        // The icon stays on the view even when title is empty; then the row keeps its current
        // visibility.
        setTitle(title);
    }
    /**
     * 设置确定按钮
     * 
     * @param content
     *            提示内容
     * @param listener
     *            点击监听器
     */
    public void setConfirmButton(String content, DialogInterface.OnClickListener listener) {
        // The text is always replaced, but a null listener keeps any earlier one.
        confirmView.setText(content);
        if (listener != null) {
            okListener = listener;
        }
    }

    /**
     * 设置点击外部是否取消显示
     */
	public void setCanceledOnTouchOutside(boolean cancel) {
		cancelOnTouchOutside = cancel;
	}

    /**
     * 
     * 展示弹出框
     * 
     */
    public void show() {
        // The Dialog, its width and its dismiss listener are set up once; later calls reuse it.
        if (dialog == null) {
            // 创建对话框
            dialog = new Dialog(context, R.style.DialogStyle);
            // 设置布局
            dialog.setContentView(contentView);
            // 设置弹出对话框大小
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // 90% of GlobalParams.screenWidth, truncated: 1080 gives 972.
            params.width = (int) (GlobalParams.screenWidth * 0.9);
            // 设置关闭监听
            dialog.setOnDismissListener(dismissListener);
        }
        // Both flags are applied on every show, so setters called between shows take effect.
        dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // 展示
        dialog.show();
    }

    /**
     * 设置提示消息
     * 
     * @param message
     *            提示消息
     */
    public void setMessage(String message) {
        if(!TextUtils.isEmpty(message)) {
            messageLayout.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    /**
     * 设置取消按钮
     * 
     * @param cancelTitle
     *            标题
     * @param listener
     *            点击监听器
     */
    public void setCancelButton(String cancelTitle, DialogInterface.OnClickListener listener) {
        // Empty text leaves the button and line as they were and ignores the listener.
        if (!TextUtils.isEmpty(cancelTitle)) {
            cancelLine.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelTitle);
            if (listener != null) {
                cancelListener = listener;
            }
        }
    }

    public void setCancelable(boolean cancel){
        cancelable = cancel;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_tv:
                // With no confirm listener, the tap does nothing and the dialog stays open.
                if (okListener != null) {
                    // 回调确定按钮

                    okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                break;
            case R.id.dialog_cancel_tv:
                // A cancel listener must close the dialog itself; without one, the tap dismisses
                // it if it is showing.
                if (cancelListener != null) {
                    // 回调取消按钮
                    cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    // 取消则关闭
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

}
