package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class InfoHolder {
	TextView label;
	TextView value;
	TextView unit;
	TextView remark;

}
