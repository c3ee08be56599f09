/*
 * Opens a web-page dialog for an activity page when the device is online, and otherwise shows an
 * alert asking the user to connect. All of the work runs inside runOnUiThread, because the network
 * check, URL building and both dialogs must happen on the UI thread, whatever thread calls start.
 */
package com.ym.sdk.lcsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class StartActive {

	public static void start(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					boolean isNetOnline = NetStateManager.isOnline(activity);
					if (isNetOnline) {
						// The query string carries the channel ID read under the key "channelId",
						// the IMSI, and a fixed ProID of 15.
						String url = "https://app.activity-host.example:9448/allAct/index.php?ChannelID="
								+ TelephoneUtils.getChannelID(activity,"channelId")
								+ "&imsi="
								+ TelephoneUtils.getIMSI(activity) + "&ProID=15";

						WebViewDialog dialog = new WebViewDialog(activity, url);
						Log.i("", "apple-活动-="
								+ "https://app.activity-host.example:9448/allAct/index.php?ProID=15&ChannelID="+TelephoneUtils.getChannelID(activity, "channelId"));
						dialog.show();
					} else {

						// Both buttons only dismiss the alert, and nothing retries the network
						// check afterwards.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity);
						builder.setTitle("你的手机处于断网状态，请连网");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});

						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.create().show();

					}
				} catch (Exception e) {
					// Any exception from the check, the URL building or the dialog creation is
					// only printed, so the user sees nothing in its place.
					e.printStackTrace();

				}
			}
		});

	}
}
