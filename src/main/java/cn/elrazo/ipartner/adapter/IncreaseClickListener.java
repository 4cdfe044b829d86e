/*
 * Click handler for a terminal row's plus button. It raises the typed count by one, checks the row
 * and adds the item to the adapter's selection once. It refreshes totals on every accepted click.
 */
package cn.elrazo.ipartner.adapter;

import android.text.TextUtils;
import android.view.View;

class IncreaseClickListener implements View.OnClickListener {

	private final TerminalViewHolder holder;
	private final int position;
	final TerminalListAdapter adapter;

	IncreaseClickListener(TerminalListAdapter adapter, TerminalViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		int currentNum = 0;
		String orderNum = holder.quantityInput.getText().toString().trim();
		// Empty input counts as 0, so the first click on a blank field yields 1.
		if (TextUtils.isEmpty(orderNum) ||  Integer.parseInt(orderNum) == 0) {
			currentNum = 0;
		} else {
			currentNum = Integer.parseInt(orderNum);
			// 99 is the cap: a click at 99 returns with nothing changed, not even totals.
			if (currentNum == 99) {
				return;
			}

		}
		// 刚开始订单数为０
		adapter.getItem(position).setPurchaseNum(currentNum + 1);
		holder.quantityInput.setText(String.valueOf(currentNum + 1));
		if (currentNum + 1 > 0) {
			holder.checkBox.setChecked(true);
		}
		// The contains check keeps repeated clicks from adding the same item twice.
		if(!adapter.selectedTerminalInfos.contains(adapter.getItem(position))){
			adapter.selectedTerminalInfos.add(adapter.getItem(position));
		}
		adapter.onPurchaseNumChangedListener.updateTotals();
	}

}
