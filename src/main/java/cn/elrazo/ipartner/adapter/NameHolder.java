package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class NameHolder {
	TextView name;
	TextView phone;
	TextView address;

}
