package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class MenuHolder {
	TextView type;
	TextView date;
	TextView time;

}
