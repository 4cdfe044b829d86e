package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class CardHolder {
	TextView bankName;
	TextView cardNo;
	TextView expiry;
	TextView holder;
}
