/*
 * Has only a private constructor and an empty static getinstance.
 */
package com.ym.sdk.plugins;

public class YMAnalytics  {
	private static YMAnalytics instance = null;

	private YMAnalytics() {
	}

	public static void getinstance() {
	}
	

}
