/*
 * Holds a row's code, status and name TextViews, with nothing else.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class TimeHolder {
	TextView code;
	TextView status;
	TextView name;

}
