/*
 * Shows the live character count of the feedback content as "typed/200" in the activity's counter
 * view, updating after every edit.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * @Description: 意见反馈内容字数统计，显示为"已输入字数/最多字数"
 */
class ContentWatcher implements TextWatcher {

    /** Same limit as the maxLength of feedback_content_et in activity_feedback. */
    static final int MAX_LENGTH = 200;

    final FeedbackActivity activity;

    ContentWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the length of the whole field, not the changed range. For example, 57 characters
        // shows "57/200".
        activity.contentCountTv.setText(s.length() + "/" + MAX_LENGTH);
    }
}
