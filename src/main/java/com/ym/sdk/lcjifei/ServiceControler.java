/*
 * Hands the activity and the current buyEnabled flag to Ed_Shared's init.
 */
package com.ym.sdk.lcjifei;

import android.app.Activity;

import com.ym.sdk.lcsdk.Ed_Shared;

public class ServiceControler {
	public static int buyEnabled = 0;
	public static int j1 = 0;

	public static void setBuyInfo(Activity activity) {
		Ed_Shared.init(activity, buyEnabled);
	}
}
