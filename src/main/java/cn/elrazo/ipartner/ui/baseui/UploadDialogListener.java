/*
 * Handles a tap in UploadActivity's source chooser; indexes 0 and 1 match the camera and gallery
 * items in showSourceChooser's list.
 */
package cn.elrazo.ipartner.ui.baseui;

import android.content.DialogInterface;

class UploadDialogListener implements DialogInterface.OnClickListener {
    final UploadActivity activity;

    UploadDialogListener(UploadActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The chooser is closed before the camera or gallery is launched.
        dialog.dismiss();
        switch (which){
            case 0 :   //打开摄像头拍照
                activity.openCamera();
                break;
            case 1 :   //打开系统相册
                activity.pickFromGallery();
                break;

        }
    }
}
