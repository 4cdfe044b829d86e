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
		int result = 0;
		String orderNum = holder.quantityInput.getText().toString().trim();
		if (TextUtils.isEmpty(orderNum) ||  Integer.parseInt(orderNum) == 0) {
			result = 0;
		} else {
			result = Integer.parseInt(orderNum);
			if (result == 99) {
				return;
			}

		}
		// 刚开始订单数为０
		adapter.getItem(position).setPurchaseNum(result + 1);
		holder.quantityInput.setText(String.valueOf(result + 1));
		if (result + 1 > 0) {
			holder.checkBox.setChecked(true);
		}
		if(!adapter.selectedTerminalInfos.contains(adapter.getItem(position))){
			adapter.selectedTerminalInfos.add(adapter.getItem(position));
		}
		adapter.onPurchaseNumChangedListener.updateTotals();
	}

}
