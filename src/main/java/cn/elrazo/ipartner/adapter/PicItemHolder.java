/*
 * Holds a row's thumbnail ImageView and its title, price and count TextViews.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PicItemHolder {
	ImageView thumbnail;
	TextView title;
	TextView price;
	TextView count;
}
