/*
 * Plain grouping of the four TextViews of one list row.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class ListHolder {
	TextView action;
	TextView time;
	TextView name;
	TextView tip;

}
