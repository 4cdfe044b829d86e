/*
 * Click handler for a picture row's upload action. It passes the adapter, this row's position and
 * the adapter's appFormType and businessId to the activity's showSourceChooser.
 */
package cn.elrazo.ipartner.adapter;

import android.view.View;

/**
 * 
 *         图片上传事件处理
 * 
 */
class PicUploadClickListener implements View.OnClickListener {

	private final int position;
	final PicUploadListAdapter adapter;

	PicUploadClickListener(PicUploadListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.showSourceChooser(adapter, position, adapter.appFormType, adapter.businessId);
	}

}
