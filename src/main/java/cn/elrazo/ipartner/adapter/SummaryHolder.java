package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class SummaryHolder {
	TextView key;
	TextView value;
}
