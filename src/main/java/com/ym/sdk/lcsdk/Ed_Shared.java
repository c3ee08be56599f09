package com.ym.sdk.lcsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ym.sdk.lcjifei.ServiceControler;

public class Ed_Shared {
	private static SharedPreferences sharedPreferences;
	private static SharedPreferences.Editor editor;
	private static boolean isInited = false;

	/**
	 * Runs once per process; later calls do nothing. buyEnabled is filled from a background
	 * thread, so it may still hold its old value right after init returns. isGouMai is used only
	 * when the key is absent.
	 */
	public static void init(Activity activity, final int isGouMai){
		if(isInited) return;

		sharedPreferences =  activity.getSharedPreferences("kxxxx_config", Context.MODE_PRIVATE);
		editor =  sharedPreferences.edit();
		isInited = true;
		new Thread(new Runnable() {
			@Override
			 public void run() {
				 try{
					 ServiceControler.buyEnabled  = sharedPreferences.getInt("isGouMai",isGouMai);
				 }catch (Exception e){

				   }
			 }
		}).start();
	}

	public static void setGouMai(Activity activity,final int isGouMai){

		if(editor == null)
			init(activity,isGouMai);
		// commit writes synchronously. It does not update ServiceControler.buyEnabled.
		editor.putInt("isGouMai",isGouMai);
		editor.commit();

	}
}
