/*
 * Groups one upload row's widgets: title, required-mark and preview images, upload button and
 * container.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PicUploadHolder {
	TextView title;
	ImageView requiredMark;
	ImageView preview;
	Button uploadButton;
	LinearLayout container;

}
