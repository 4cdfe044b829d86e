/*
 * A prompt with a title, message text, an OK button and a cancel button. Setters fill the inflated
 * views and store the click listeners. show() builds a Dialog with the Transparent style on its
 * first call and reuses it after that. onClick sends each tap to its listener, passing the Dialog
 * and BUTTON_POSITIVE or BUTTON_NEGATIVE. When no listener was given, the tap dismisses the dialog
 * instead.
 */
package cn.elrazo.ipartner.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;

/**
 * 消息提示框
 * 
 * @description <p>通知对话框，带确定和取消按钮。</p>
 * 
 */
public class MessageDialog implements View.OnClickListener {
    /** 上下文对象 */
    private Context context;

    /** 对话框对象 */
    private Dialog dialog;

    /** 布局对象 */
    private View contentView;

    /** 提示消息视图 */
    private TextView messageView;

    /** 提示标题视图 */
    private TextView titleView;

    /** 确定按钮视图 */
    private Button okButton;

    /** 取消按钮视图 */
    private Button cancelButton;

    /** 确定按钮监听器 */
    private DialogInterface.OnClickListener okListener;

    /** 取消按钮监听器 */
    private DialogInterface.OnClickListener cancelListener;

    /**
     * 构造方法
     * 
     * @param context
     *            上下文
     */
    public MessageDialog(Context context) {
        // 获取自定义布局
        contentView = View.inflate(context, R.layout.pop_message, null);
        // 上下文
        this.context = context;
        // 确定按钮
        okButton = (Button) contentView.findViewById(R.id.btn_ok);
        // 取消按钮
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancle);
        // 提示消息
        messageView = (TextView) contentView.findViewById(R.id.tv_message);

        // 提示标题
        titleView = (TextView) contentView.findViewById(R.id.message_title);
        // 确定按钮点击监听器
        okButton.setOnClickListener(this);
        // 取消按钮点击监听器
        cancelButton.setOnClickListener(this);
    }

    /**
     * 
     * 展示弹出框
     * 
     */
    public void show() {
        // Created once; later calls only show the same Dialog again, with the same size.
        if (dialog == null) {
            // 创建对话框
            dialog = new Dialog(context, R.style.Transparent);
            // 设置布局
            dialog.setContentView(contentView);
            // 设置弹出对话框大小
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Width is 90% of GlobalParams.screenWidth, truncated: 1080 gives 972.
            params.width = (int) (GlobalParams.screenWidth * 0.9);
        }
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
        // Four leading spaces are added: "Hi" shows as "    Hi", and a null message shows as "
        // null" through string concatenation.
        messageView.setText("    " + message);
    }

    /**
     * 设置确定按钮
     * 
     * @param okTitle
     *            标题
     * @param listener
     *            点击监听器
     */
    public void setOkButton(String okTitle, DialogInterface.OnClickListener listener) {
        // The text is always set, while a null listener keeps the one stored earlier.
        okButton.setText(okTitle);
        if (listener != null) {
            okListener = listener;
        }
    }

    /**
     * Unlike setMessage, there is no prefix, and empty text is written as it is.
     */
    public void setTitle(String title) {
        titleView.setText(title);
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
        // Only non-empty text makes the button visible; otherwise both the text and the listener
        // are ignored.
        if (!TextUtils.isEmpty(cancelTitle)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelTitle);
            if (listener != null) {
                cancelListener = listener;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id picks the branch.
        switch (v.getId()) {
            case R.id.btn_ok:
                // A given OK listener replaces the default close, so it must dismiss the dialog
                // itself if that is wanted.
                if (okListener != null) {
                    // 回调确定按钮
                    okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    // The button is only on screen after show() has created dialog.
                    dialog.dismiss();
                }
                break;
            case R.id.btn_cancle:
                // Same rule for cancel: a listener takes over the close, and without one the tap
                // dismisses the dialog if it is showing.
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
