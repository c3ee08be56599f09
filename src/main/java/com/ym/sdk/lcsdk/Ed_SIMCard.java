package com.ym.sdk.lcsdk;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * 用于检测sim卡状态
 */
public class Ed_SIMCard {
	/**
	 * 检测SIM卡是否可用
	 * @param activity 上下文
	 * @return true 可用<br> false 不可用
	 */
	public static boolean isSimUsable(final Activity activity) {
		// Can be called from any thread. The toast is posted to the UI thread.
		if (!getSimUsable(activity)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity,"检测不到信号卡，获取失败",Toast.LENGTH_SHORT).show();
				}
			});
			return false;
		}

		return true;
	}

    private static boolean getSimUsable(Context activity) {
        boolean isUsable = false;
        try {
           TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
           int simstate = telephonyManager.getSimState();
            // Only SIM_STATE_READY counts as usable. Every other state, or any exception, returns
            // false.
            if(simstate == TelephonyManager.SIM_STATE_READY){
                isUsable =true;
            }
        } catch (Exception e) {

        }
	    return isUsable;
	}
}
