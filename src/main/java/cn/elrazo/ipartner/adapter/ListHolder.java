package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class ListHolder {
	TextView code;
	TextView type;
	TextView name;
	TextView status;

}
