/*
 * Focus handler for a terminal row's quantity field. On focus loss it rewrites the text as a plain
 * integer, stores it on the item, and refreshes totals if the item is selected. The adapter's
 * shared focusGainedTime debounces it across all rows.
 */
package cn.elrazo.ipartner.adapter;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

class PurchaseFocusListener implements View.OnFocusChangeListener{
	
	final TerminalListAdapter adapter;
	private final TerminalViewHolder holder;
	private final int position;
	
	PurchaseFocusListener(TerminalListAdapter adapter,TerminalViewHolder holder,int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position=position;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 失去焦点且距上次记录的时间超过100毫秒时才校正输入的数量
		if(!hasFocus&&SystemClock.uptimeMillis()-adapter.focusGainedTime>100){
			String purchaseNum = holder.quantityInput.getText().toString().trim();
			if(TextUtils.isEmpty(purchaseNum)){
				holder.quantityInput.setText("0");
				adapter.getItem(position).setPurchaseNum(0);
			}else{
				// Parsing drops leading zeros, e.g. "007" becomes "7" in both the field and the
				// item's purchase count.
				holder.quantityInput.setText(Integer.parseInt(purchaseNum)+"");
				adapter.getItem(position).setPurchaseNum(Integer.parseInt(purchaseNum));
			}
			if(adapter.selectedTerminalInfos.contains(adapter.getItem(position))){
				adapter.onPurchaseNumChangedListener.updateTotals();
			}
		}else{
			// This branch also runs for a focus loss within 100 ms, which restarts the window
			// instead of normalising.
			adapter.focusGainedTime=SystemClock.uptimeMillis();
		}
		
	}

}
