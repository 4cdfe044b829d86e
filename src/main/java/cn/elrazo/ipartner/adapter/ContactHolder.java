/*
 * Plain holder for a row's name and shareAmt TextViews, without behaviour.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class ContactHolder {
	TextView name;
	TextView shareAmt;
}
