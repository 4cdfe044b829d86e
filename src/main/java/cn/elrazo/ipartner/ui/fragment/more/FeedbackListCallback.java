/*
 * Loads the feedback types for FeedbackActivity. It stores the list in feedbackTypes and builds a
 * parallel typeNames array before showing the type picker. Failure shows rspMsg as a toast, and
 * each end hook hides the progress.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.Context;

import cn.elrazo.ipartner.bean.response.BaseResponse;
import cn.elrazo.ipartner.bean.response.QueryListInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.util.ToastUtil;

class FeedbackListCallback extends JsonResponseCallback {

    final FeedbackActivity activity;

    public FeedbackListCallback(FeedbackActivity activity, Context context, Class<? extends BaseResponse> clazz, String action) {
        super(context, clazz, action);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {

        activity.dismissProgress();
    }

    @Override
    public void onBusinessSuccess(BaseResponse rsp) {

        activity.dismissProgress();
        QueryListInfo listInfo = (QueryListInfo) rsp;
        // listMap is used without a null check, so a null list throws here. An empty list gives a
        // zero-length typeNames, and the picker still opens.
        activity.feedbackTypes = listInfo.getListMap();
        activity.typeNames = new String[activity.feedbackTypes.size()];
        for (int i = 0; i < activity.typeNames.length; i++) {
            // typeNames[i] mirrors the fbMsg of item i, which FeedbackTypeSelectListener relies on
            // when it maps which back to feedbackTypes.
            activity.typeNames[i] = activity.feedbackTypes.get(i).getFbMsg();
        }

        // 显示类型列表
        activity.showTypePicker();
    }

    @Override
    public void onBusinessFailure(BaseResponse rsp) {

        activity.dismissProgress();
        ToastUtil.showShortToast(activity, rsp.getRspMsg());
    }

    @Override
    public void onStart() {
        activity.showProgress("正在加载...");
    }
}
