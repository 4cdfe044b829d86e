/*
 * Holds a row's icon and name TextViews; it has no logic.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class StatusHolder {

	TextView icon;
	TextView name;

}
