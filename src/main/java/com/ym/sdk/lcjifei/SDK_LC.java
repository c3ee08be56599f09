/*
 * Starts the Casgame SDK and keeps the player online through a pair of dialogs.
 * show_DialogCheckNet and showExit open each other in turn. The cycle ends when the network is up,
 * the player goes to the settings screen, or the process exits.
 */
package com.ym.sdk.lcjifei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.gu.game.sdk.CasgameInterface;
import com.ym.sdk.lcsdk.LoadingProgressDialog;
import com.ym.sdk.lcsdk.NetStateManager;

public class SDK_LC {
		private static LoadingProgressDialog loadingdialog;


        public static void onCreate(Activity actInstance) {

        	Log.i("", "apple-初始化4");
        	// Throwable is caught, so a failed init, including a missing class or library error,
        	// is only logged and does not stop the caller's onCreate.
        	try {
        		CasgameInterface.init(actInstance, true);
        		CasgameInterface.payReg(actInstance, null);
			} catch (Throwable t) {
				Log.i("", "apple-4-init异常Throwable=" + t);

			}
        	
        }


      //检测当前网络连接状态
      	public static void show_DialogCheckNet(final Context context) {
      		// Nothing is shown when the device is already online.
      		if (!NetStateManager.isOnline(context)) {
      			new AlertDialog.Builder(context)
      					.setTitle("请联网:")
      					.setMessage("    为了更好的游戏体验，请联网!")
      					.setCancelable(false)
      					.setPositiveButton("确定",
      							new DialogInterface.OnClickListener() {
      								@Override
      								public void onClick(DialogInterface dialog,
      										int which) {
      									// The network is checked again at click time. If the
      									// device is still offline, the wireless settings open and
      									// the prompt is shown again. If it is now online, the
      									// dialog just closes.
      									if (!NetStateManager.isOnline(context)) {
      										context.startActivity(new Intent(
      												Settings.ACTION_WIRELESS_SETTINGS));
      										show_DialogCheckNet(context);
      									}
      								}
      							})
      					.setNegativeButton("取消",
      							new DialogInterface.OnClickListener() {
      								@Override
      								public void onClick(DialogInterface dialog,int which) {
      									// Cancelling does not close the prompt loop; it moves to
      									// the exit confirmation instead.
      									showExit(context);
      								}
      							}).show();
      		}
      	}

      	private static void showExit(final Context context) {
      		new AlertDialog.Builder(context).setMessage("您将退出游戏？")
      				.setCancelable(false)
      				.setPositiveButton("退出",
      						new DialogInterface.OnClickListener() {
      							@Override
      							public void onClick(DialogInterface dialog, int which) {
      								// This ends the whole process, not just the activity.
      								System.exit(0);
      								
      							}
      						})
      				.setNegativeButton("返回",
      						new DialogInterface.OnClickListener() {
      							@Override
      							public void onClick(DialogInterface dialog, int which) {
      								// Going back reruns the network check, which shows nothing if
      								// the device has come online.
      								show_DialogCheckNet(context);
      							}
      						}).show();
      	}
}
