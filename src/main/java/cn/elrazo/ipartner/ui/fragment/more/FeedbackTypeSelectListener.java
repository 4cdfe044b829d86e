/*
 * Applies a picked feedback type. The index which selects an item from feedbackTypes; the text
 * view then shows that item's fbMsg and selectedType keeps its fbCode. The dialog is dismissed
 * last.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.content.DialogInterface;

/**
 * @Description: 选择意见类型的监听器
 */
class FeedbackTypeSelectListener implements DialogInterface.OnClickListener {

    final FeedbackActivity activity;

    FeedbackTypeSelectListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.typeTv.setText(activity.feedbackTypes.get(which).getFbMsg());
        activity.selectedType = activity.feedbackTypes.get(which).getFbCode();
        dialog.dismiss();
    }
}
