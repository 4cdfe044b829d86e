/*
 * Click handler that puts the row's quantity field into editing. It makes the field focusable,
 * focuses it, empties its text and opens the soft keyboard through the adapter's manager.
 */
package cn.elrazo.ipartner.adapter;

import android.view.View;

class TerminalEditClickListener implements View.OnClickListener{
	
	final TerminalListAdapter adapter;
	private final TerminalViewHolder holder;
	
	TerminalEditClickListener(TerminalListAdapter adapter,TerminalViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		holder.quantityInput.setFocusable(true);
		holder.quantityInput.setFocusableInTouchMode(true);
		holder.quantityInput.requestFocus();
		holder.quantityInput.setText("");
		adapter.manager.showSoftInput(holder.quantityInput,0);
	}

}
