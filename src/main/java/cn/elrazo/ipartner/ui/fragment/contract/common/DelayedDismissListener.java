/*
 * Confirms removal of a cached sign record. It closes the dialog and starts the slide-out on the
 * row view, then schedules a DelayedSelectRunnable that removes the record at the stored position
 * 500 ms later.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

class DelayedDismissListener implements DialogInterface.OnClickListener {
    final SignCacheActivity activity;
    private final int position;
    private final View view;

    DelayedDismissListener(SignCacheActivity activity, View view, int position) {
        this.activity = activity;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.slideOut(view);
        // new Handler() binds to the calling thread's looper, so onClick must run on a looper
        // thread such as the UI thread; the removal then runs 500 ms after slideOut starts.
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new DelayedSelectRunnable(this, position), 500L);
    }
}
