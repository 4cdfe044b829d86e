package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class ContactHolder {
	TextView label;
	TextView value;
}
