/*
 * Writes a choice from a PosTariffInfoActivity list dialog into its text row and into the posInfo
 * draft, then closes the dialog.
 */
package cn.elrazo.ipartner.ui.fragment.contract.pos;

import android.content.DialogInterface;

/**
 * The choice of a merchant category (its name into the row, its code into the draft) or of
 * pre-authorisation (是 "Y" / 否 "N").
 */
class PosTariffSelectListener implements DialogInterface.OnClickListener {
	final PosTariffInfoActivity activity;
	private final boolean mercType;

	PosTariffSelectListener(PosTariffInfoActivity activity, boolean mercType) {
		this.activity = activity;
		this.mercType = mercType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (mercType) {
			activity.mercTypeTv.setText(activity.mercTypeNames[which]);
			activity.posInfo.setMercType(activity.mercTypeCodes[which]);
		} else {
			activity.preopenTv.setText(activity.yesNoLabels[which]);
			// Index 0 stores "Y" and every other index stores "N", so yesNoLabels must list 是
			// first.
			activity.posInfo.setIsPreAuht(which == 0 ? "Y" : "N");
		}
		dialog.dismiss();
	}
}
