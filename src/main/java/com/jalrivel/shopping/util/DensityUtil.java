/*
 * Converts dp to pixels by the display density, rounding half up: 3 dp at density 1.5 is 4.5 +
 * 0.5, which gives 5 px; the other two methods are aliases.
 */
package com.jalrivel.shopping.util;

import android.content.Context;

/**
 * dp → px
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}
}
