/*
 * Holds a row's transDate, agentAmt and merchantAmt TextViews; no logic.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class DetailHolder {
	TextView transDate;
	TextView agentAmt;
	TextView merchantAmt;

}
