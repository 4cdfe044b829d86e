/*
 * Holds a row's time and merchantCount TextViews, with nothing else.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class LabelHolder {
	TextView time;
	TextView merchantCount;

}
