/*
 * Sums quantity and price over activity.selectedTerminals and writes the totals to the activity's
 * two text views and its price and totalNum fields.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

import cn.elrazo.ipartner.bean.TerminalInfo;

import java.math.BigDecimal;

/**
 * 统计总金额总数量
 * 
 */
public class PurchaseTotalCalculator {
	final PurchaseTerminalActivity activity;

	public PurchaseTotalCalculator(PurchaseTerminalActivity activity) {
		this.activity = activity;
	}
	
	public void updateTotals() {
		int totalNo = 0;
		Double totalMoney = 0d;
		
		for (TerminalInfo info : activity.selectedTerminals) {
			int purchaseNum = info.getPurchaseNum();
			// The price is parsed from a string. For example, "12.50" with 3 units adds 37.5 to
			// the sum and 3 to the count. A non-numeric price throws NumberFormatException.
			totalMoney += (Double.parseDouble(info.getTermPrice()) * purchaseNum);
			totalNo += purchaseNum;
		}
		activity.numText.setText(totalNo + "台");
		// The display is rounded half-up to two places, while price keeps the unrounded double
		// string, e.g. "37.5".
		activity.moneyText.setText("￥" + (new BigDecimal(totalMoney)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		activity.price = totalMoney + "";
		activity.totalNum = totalNo;
	}
}
