/*
 * Widgets of one terminal purchase row plus its PurchaseNumWatcher, shared by the click, focus and
 * text listeners.
 */
package cn.elrazo.ipartner.adapter;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class TerminalViewHolder {
	TextView price;
	TextView addButton;
	EditText quantityInput;
	CheckBox checkBox;
	ImageView icon;
	TextView name;
	TextView subtractButton;
	PurchaseNumWatcher numWatcher;
}
