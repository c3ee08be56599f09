/*
 * Static lifecycle and order hooks whose bodies are all empty, so calling any of them has no
 * effect. The only state is a public flag that starts false and is never changed here.
 */
package com.ym.sdk.lcjifei;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public class Ed_Sdk {
	public static void onCreate(Activity activity){
	}
	public static boolean isshowActiveUI=false;
	public static void onResume(Activity activity){
	}
	public static void onPause(Activity activity){
	}
	public static void onNewIntent(Intent intent){
	}
	public static void onRestart(Activity activity){

	}
	public static void onStop(Activity activity){

	}
	public static void onDestroy(Activity activity){
	}
	public static void onAppCreate(Application application){

	}
	public static void exitGame(Activity activity){

	}
	public static void orderRequire(String timeStamp, String goodName, int price, String netType){
	}
	public static void orderSuccess(){

	}
}
