/*
 * Click handler for a terminal row's minus button. It lowers the typed purchase count by one and
 * keeps the item, the row's checkbox and the adapter's selected list consistent. It then asks the
 * adapter's listener to recompute totals.
 */
package cn.elrazo.ipartner.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.elrazo.ipartner.util.ToastUtil;

class DecreaseClickListener implements View.OnClickListener {

	private final TerminalViewHolder holder;
	final TerminalListAdapter adapter;
	private final int position;

	DecreaseClickListener(TerminalListAdapter adapter, TerminalViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		String orderNum = holder.quantityInput.getText().toString().trim();
		// Empty or zero input is refused with a short toast, so the count never goes below 0.
		if (!TextUtils.isEmpty(orderNum) && Integer.parseInt(orderNum)!=0) {
			int currentNum = Integer.parseInt(orderNum);
			adapter.getItem(position).setPurchaseNum(currentNum - 1);
			// Reaching 0, e.g. 1 → 0, unchecks the row, drops the item from the selection and
			// refreshes totals right away.
			if ((currentNum - 1) == 0) {
				holder.checkBox.setChecked(false);
				adapter.selectedTerminalInfos.remove(adapter.getItem(position));
				adapter.onPurchaseNumChangedListener.updateTotals();
			}
			holder.quantityInput.setText(String.valueOf(currentNum - 1));
			// After a step such as 3 → 2, totals refresh only while the item is selected; at 0 it
			// was just removed, so this second refresh is skipped.
			if (adapter.selectedTerminalInfos.contains(adapter.getItem(position))) {
				adapter.onPurchaseNumChangedListener.updateTotals();
			}
		} else {
			ToastUtil.showShortToast(adapter.context, "购买数量应大于等于0");
		}
	}

}
