/*
 * Deletes the activity's cached pictures on a background thread, then sends its handler the
 * message UploadPicHandler answers by dismissing progress and showing the success dialog.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

class UploadThread extends Thread {
	final SubmitCallback submitCallback;

	UploadThread(SubmitCallback submitCallback) {
		this.submitCallback = submitCallback;
	}

	@Override
	public void run() {
		submitCallback.activity.deleteCachedPics(submitCallback.activity.picInfos);
		submitCallback.activity.handler.sendEmptyMessage(161);
	}
}
