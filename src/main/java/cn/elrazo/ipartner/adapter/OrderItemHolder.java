/*
 * Plain holder for a row's title, type and time TextViews.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class OrderItemHolder {
	TextView title;
	TextView type;
	TextView time;
}
