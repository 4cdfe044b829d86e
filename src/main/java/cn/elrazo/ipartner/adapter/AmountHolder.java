/*
 * Plain holder for a row's settleDate and transAmt TextViews, without behaviour.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class AmountHolder {
	TextView settleDate;
	TextView transAmt;
}
