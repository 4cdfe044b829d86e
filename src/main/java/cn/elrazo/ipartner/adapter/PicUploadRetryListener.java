/*
 * Retry click handler making the same showSourceChooser call as PicUploadClickListener, with this
 * row's position and the adapter's appFormType and businessId.
 */
package cn.elrazo.ipartner.adapter;

import android.view.View;

class PicUploadRetryListener implements View.OnClickListener {

	private final int position;
	final PicUploadListAdapter adapter;

	PicUploadRetryListener(PicUploadListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		adapter.activity.showSourceChooser(adapter, position, adapter.appFormType, adapter.businessId);
	}

}
