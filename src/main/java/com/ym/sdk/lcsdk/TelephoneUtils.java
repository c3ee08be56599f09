/*
 * Reads the SIM operator and subscriber ID from TelephonyManager, and channel values from the
 * manifest metadata held by PluginFactory.
 */
package com.ym.sdk.lcsdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ym.sdk.plugins.PluginFactory;

public class TelephoneUtils {

	/**
	 * SIM卡运营商：1 移动(MM)，2 联通，3 电信，0 未知
	 */
	public static int getProvidersType(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator gives the MCC followed by the MNC digits; a missing service or a null
		// result returns 0.
		String operator = telephonyManager == null ? null : telephonyManager.getSimOperator();
		if (operator == null) {
			return 0;
		}
		switch (operator) {
			case "46000":
			case "46002":
			case "46004":
			case "46007":
			case "46008":
				return 1;
			case "46001":
			case "46006":
			case "46009":
				return 2;
			case "46003":
			case "46005":
			case "46011":
				return 3;
			// Any code not listed above, including an empty one, maps to 0.
			default:
				return 0;
		}
	}

	public static String getIMSI(Context context) {
		// Any exception, such as a denied phone-state permission, yields an empty string, the same
		// as a null ID.
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = telephonyManager.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getChannelID(Context context, String key) {
		return PluginFactory.getInstance().getMetaData(context).getString(key);
	}
}
