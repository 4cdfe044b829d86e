package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class DetailHolder {
	TextView name;
	TextView hint;
	TextView value;

}
