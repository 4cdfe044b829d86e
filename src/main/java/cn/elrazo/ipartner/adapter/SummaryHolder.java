/*
 * Plain holder for a row's settleDate and realAmt TextViews.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class SummaryHolder {
	TextView settleDate;
	TextView realAmt;
}
