/*
 * Groups the four TextViews of one order-style row; it has no logic.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class InfoHolder {
	TextView orderNo;
	TextView amount;
	TextView orderTime;
	TextView status;

}
