/*
 * Groups the four TextViews of one list row; it has no behaviour.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class CardHolder {
	TextView merchantName;
	TextView businessType;
	TextView status;
	TextView applyDate;
}
