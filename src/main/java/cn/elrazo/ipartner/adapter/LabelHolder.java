package cn.elrazo.ipartner.adapter;

import android.widget.TextView;

class LabelHolder {
	TextView label;
	TextView content;

}
