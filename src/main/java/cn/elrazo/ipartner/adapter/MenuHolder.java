/*
 * Holds a row's regTime, agentName and region TextViews, without behaviour.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class MenuHolder {
	TextView regTime;
	TextView agentName;
	TextView region;

}
