/*
 * Reports whether the device has a connected active network by asking the system
 * ConnectivityManager for its active network info.
 */
package com.ym.sdk.lcsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStateManager {

	public static boolean isOnline(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A null info means no network is active, and that counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}
}
