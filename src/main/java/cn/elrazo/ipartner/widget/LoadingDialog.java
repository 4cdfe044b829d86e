/*
 * Shows a spinning image and a message in an inner Dialog built from an inflated layout, not in
 * the Dialog this class extends. show, dismiss, isShowing and the cancel setters are overridden to
 * act on that inner Dialog. The cancel setters only store their values, and show() applies them
 * each time it runs. The inner Dialog is created on the first show() and reused after that.
 */
package cn.elrazo.ipartner.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrazo.ipartner.R;

public class LoadingDialog extends Dialog{

    /** 上下文对象 */
    private Context context;

    /** 对话框对象 */
    private Dialog dialog;

    /** 布局对象 */
    private View contentView;

    /** 提示消息视图 */
    private TextView messageView;

    /** 取消监听器 */
    private DialogInterface.OnCancelListener cancelListener;

    private ImageView progressImage;

    /** 设置点击外部是否取消显示 */
	private boolean canceledOnTouchOutside = true;

    private  boolean cancelable = true;


    /**
     * super builds the outer Dialog; the content goes into the inner one that show() creates.
     */
    public LoadingDialog(Context context) {
        super(context);
        // 上下文
        this.context = context;

        // 获取自定义布局
        contentView = View.inflate(context, R.layout.layout_progress_dialog, null);

        progressImage = (ImageView) contentView.findViewById(R.id.progress_dialog_iv);

        messageView = (TextView) contentView.findViewById(R.id.progress_dialog_message);
    }

    public void setMessage(CharSequence message){
        messageView.setText(message);
    }



    @Override
    public void dismiss(){
        // Does nothing before the first show() or when the dialog is already hidden.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing(){
        // Returns false until show() has created the inner Dialog.
        return dialog != null ? dialog.isShowing() : false;
    }

    @Override
    public void setCancelable(boolean cancel){
        // Stored only; applied to the inner Dialog at the next show(), as with the two setters
        // below.
        cancelable = cancel;
    }


    @Override
    public void setCanceledOnTouchOutside(boolean cancel){
        canceledOnTouchOutside = cancel;
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener){
        cancelListener = listener;
    }
    @Override
    public void show() {

        // One full turn, from 0 to 360 degrees, about the image's center, where both pivots are
        // 0.5 of its own size.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0,
                360,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        // Each turn takes 1500 ms and restarts from 0 without end, until the view's animation is
        // cleared or replaced.
        rotateAnimation.setDuration(1500);//设置动画持续时间
        rotateAnimation.setRepeatMode(Animation.RESTART);

        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setStartOffset(-1);//执行前的等待时间
        if (dialog == null) {
            // 创建对话框
            dialog = new Dialog(context, R.style.DialogStyle);
            // 设置布局
            dialog.setContentView(contentView);
        }
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        // A null listener is not passed on, so a listener attached at an earlier show stays in
        // place.
        if(cancelListener != null){
            dialog.setOnCancelListener(cancelListener);
        }
        // A new animation is started on each show(), replacing the previous one on the image.
        progressImage.startAnimation(rotateAnimation);
        // 展示
        dialog.show();
    }

}
