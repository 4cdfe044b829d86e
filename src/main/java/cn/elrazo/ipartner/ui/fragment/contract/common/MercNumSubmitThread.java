package cn.elrazo.ipartner.ui.fragment.contract.common;

import cn.elrazo.ipartner.bean.response.BaseResponse;

/**
 * Runs after signing: it removes the cached images and the stored record; for QPOS it then
 * starts the picture sync with a new "synpic" callback, for POS it opens the result.
 */
class MercNumSubmitThread extends Thread {
    final SignAttachmentCallback callback;

    MercNumSubmitThread(SignAttachmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.deleteCachedImages(callback.activity.picList);
        if ("QPOS".equals(callback.activity.type)) {
            callback.activity.deleteQposRecord(callback.activity.qposInfo);
            callback.activity.callback = new SignAttachmentCallback(callback.activity, callback.activity, BaseResponse.class, "synpic");
            callback.activity.merchantApi.syncPictures(callback.activity.mercNum, callback.activity.callback);
        } else {
            callback.activity.deletePosRecord(callback.activity.posInfo);
            // POS has no picture sync: the result screen opens at once.
            callback.activity.notifyStatus("SUCCESS");
        }
    }
}
