/*
 * Converts dip to whole pixels, rounding to nearest by adding 0.5 before truncation.
 */
package com.ym.sdk.lcsdk;

import android.content.Context;

public class DensityUtil {

	public static int DipToPixels(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
