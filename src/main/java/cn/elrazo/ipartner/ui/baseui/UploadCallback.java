/*
 * Receives the upload result for UploadActivity: onStart shows a loading dialog that cannot be
 * cancelled, and the finish, success and failure callbacks dismiss it. On success, the server's
 * file name and the local cache path are stored in the activity's current picInfo, and the list is
 * refreshed.
 */
package cn.elrazo.ipartner.ui.baseui;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.UploadFileInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

public class UploadCallback extends JsonResponseCallback{

    final UploadActivity activity;

    public UploadCallback(UploadActivity activity, Context context, Class clazz, String reqTag){
     super(context, clazz, reqTag);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {
        // Dismissing in several callbacks is harmless because dismissProgress nulls the dialog
        // after the first call.
        activity.dismissProgress();
    }

    @Override
    public void onBusinessSuccess(BaseResponse response) {
        activity.dismissProgress();
        ToastUtil.showShortToast(activity,
                activity.picInfo.getPicName().replace("：","-")+"上传成功");
        // The activity builds this callback with UploadFileInfo.class, and this cast relies on
        // that.
        UploadFileInfo info = (UploadFileInfo)response;
        activity.picInfo.setFileName(info.getFileName());
        activity.picInfo.setImgCachePath(activity.cacheFile.getAbsolutePath());
        activity.picAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBusinessFailure(BaseResponse response) {
        activity.dismissProgress();
        ToastUtil.showShortToast(activity,response.getRspMsg());
    }

    @Override
    public void onStart() {
        // Cancelable is set before showing, so the dialog cannot be cancelled with back during the
        // upload.
        activity.setProgressCancelable(false);
        activity.showProgress("上传中...");
    }

}
