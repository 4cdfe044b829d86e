/*
 * Converts dp to whole pixels with the screen density, rounding half up. For example, 11dp at
 * density 1.5 gives 17px.
 */
package cn.elrazo.ipartner.util;

import android.content.Context;

public class DimenUtils {

	/** dp转px */
	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
