/*
 * Performs the delayed removal of a cached record, choosing the QPOS or POS list from the
 * activity's signType as it reads at run time.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

class DelayedSelectRunnable implements Runnable {
    final DelayedDismissListener listener;
    private final int position;

    DelayedSelectRunnable(DelayedDismissListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        if ("QPOS".equals(listener.activity.signType)) {
            listener.activity.removeQposRecord(position);
        } else {
            listener.activity.removePosRecord(position);
        }
    }
}
