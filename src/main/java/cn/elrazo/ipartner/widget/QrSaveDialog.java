/*
 * A tip dialog whose message text is the only tap target. A tap copies a bundled asset image into
 * a fixed folder on external storage, shows a toast saying whether it worked, and closes the
 * dialog. show() creates the Dialog once, with the Transparent style and closing on an outside
 * touch, and reuses it after that.
 */
package cn.elrazo.ipartner.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 推荐码二维码——保存提示框
 */
public class QrSaveDialog implements View.OnClickListener {
    /** 上下文对象 */
    private Context context;

    /** 对话框对象 */
    private Dialog dialog;

    /** 布局对象 */
    private View contentView;

    /** 提示消息视图 */
    private TextView messageView;

    /**
     * 构造方法
     * 
     * @param context
     *            上下文
     */
    public QrSaveDialog(Context context) {
        // 获取自定义布局
        contentView = View.inflate(context, R.layout.tip_dialog, null);
        // 上下文
        this.context = context;
        // Tapping the message starts the save; there is no separate button.
        messageView = (TextView) contentView.findViewById(R.id.tv_message);
        messageView.setOnClickListener(this);
    }

    /**
     * 进行获取SD卡状态
     * 
     * @return 返回sd卡存储的绝对路径
     */
    public static String getExternalStorageDirPath() {
        // The path comes from getExternalStorageDirectory only when the storage state equals
        // MEDIA_MOUNTED.
        File sDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sDir = Environment.getExternalStorageDirectory();
        }
        return sDir.toString();
    }

    private void saveQrCodeImage(){
        /**保存到本地*/
        try {
            // The folder and file name are fixed, so each save writes to the same file and
            // replaces the earlier copy.
            String path = getExternalStorageDirPath()+"/ZaiXianBao/Image";
            File dir = new File(path);
            String filePath = path+"/zxbewm.jpg";
            File file = new File(filePath);
            // mkdirs also creates any missing parent folders; its boolean result is not checked.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            // Opening the stream truncates the existing file, so nothing of an older copy remains.
            FileOutputStream fos = new FileOutputStream(file);
            InputStream inputStream = null;
            try {
                inputStream  = context.getAssets().open("zxbewm.jpg");
                byte[] buf = new byte[1024];

                // Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte asset is
                // written as 1024, 1024 and 452 bytes.
                int len = inputStream.read(buf);

                while(len > 0){
                    fos.write(buf,0,len);
                    len = inputStream.read(buf);
                }
                fos.flush();
            } finally {
                // The streams are closed even when the copy throws, with the input closed before
                // the output.
                if (inputStream != null) {
                    inputStream.close();
                }
                fos.close();
            }
            // The success toast appears only after both streams have closed without an exception.
            ToastUtil.showLongToast(context,"保存成功");

        } catch (Exception e) {
            // Any exception, from storage or a missing asset, is logged and reported with the
            // failure toast.
            e.printStackTrace();
            ToastUtil.showLongToast(context,"保存失败");
        }
    }


    /**
     * 
     * 展示弹出框
     * 
     */
    public void show() {
        if (dialog == null) {
            // 创建对话框
            dialog = new Dialog(context, R.style.Transparent);
            // 设置布局
            dialog.setContentView(contentView);
            // 设置点击外部是否取消显示
            dialog.setCanceledOnTouchOutside(true);
            // 设置弹出对话框大小
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Width is 90% of GlobalParams.screenWidth, e.g. 720 gives 648.
            params.width = (int) (GlobalParams.screenWidth * 0.9);
        }
        // 展示
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message:
                // The save runs in full on the calling thread before the dialog is dismissed.
                saveQrCodeImage();
                if(dialog != null){
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

}
