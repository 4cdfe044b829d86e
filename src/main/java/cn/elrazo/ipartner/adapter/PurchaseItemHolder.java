/*
 * Plain holder for the six TextViews of one terminal list row.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class PurchaseItemHolder{
	TextView bindState;
	TextView terminalId;
	TextView status;
	TextView bindTime;
	TextView model;
	TextView merchantName;
}
