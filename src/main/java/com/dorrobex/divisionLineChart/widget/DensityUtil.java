package com.dorrobex.divisionLineChart.widget;

import android.content.Context;

/**
 * dip to pixels on the context's display.
 */
public class DensityUtil {

	/**
	 * Adds 0.5 so positive results round to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
	 * 0.5, which is 5.
	 */
	public static int dip2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
