/*
 * Text watcher on a terminal row's quantity field. It keeps the item's purchase count, the
 * checkbox and the adapter's selection in step with whatever the field holds. It calls
 * updateTotals after every change, whichever branch runs.
 */
package cn.elrazo.ipartner.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PurchaseNumWatcher implements TextWatcher{

	private final TerminalViewHolder holder;
	private final int position;
	final TerminalListAdapter adapter;
	
	PurchaseNumWatcher(TerminalListAdapter adapter, TerminalViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String purchaseNum = holder.quantityInput.getText().toString().trim();
		// Any nonzero number selects the row, e.g. typing 3 stores 3, checks the box and adds the
		// item only once.
		if (!TextUtils.isEmpty(purchaseNum) && Integer.parseInt(purchaseNum)!=0) {
			int newPurchaseNum = Integer.parseInt(purchaseNum);
			adapter.getItem(position).setPurchaseNum(newPurchaseNum);
			holder.checkBox.setChecked(true);
			if(!adapter.selectedTerminalInfos.contains(adapter.getItem(position))){
				adapter.selectedTerminalInfos.add(adapter.getItem(position));
			}
			adapter.onPurchaseNumChangedListener.updateTotals();
		}else{
			// Empty or 0 resets the count to 0 and deselects, so a cleared field never leaves the
			// item in the selection.
			holder.checkBox.setChecked(false);
			adapter.getItem(position).setPurchaseNum(0);
			adapter.selectedTerminalInfos.remove(adapter.getItem(position));
			adapter.onPurchaseNumChangedListener.updateTotals();
		}
	}

}
