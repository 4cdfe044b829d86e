/*
 * Groups a row's type, time and amount TextViews; no behaviour.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class NameHolder {
	TextView type;
	TextView time;
	TextView amount;

}
