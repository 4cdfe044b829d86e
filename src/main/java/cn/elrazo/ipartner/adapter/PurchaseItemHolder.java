package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class PurchaseItemHolder{
	TextView note;
	TextView name;
	TextView code;
	TextView total;
	TextView price;
	TextView count;
}
