// Stand-in for the GuDa ad SDK (an ad service is not rebuilt): logs each call that GameUtils makes by reflection.
package com.newgu.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class GuDaConnect {
    private static final String TAG = "GuDa";

    public static void init(Activity activity) {
        Log.i(TAG, "init");
    }

    public static void displayBanner(Activity activity, int gravity) {
        Log.i(TAG, "displayBanner " + gravity);
    }

    public static void displayPopUp(Activity activity) {
        Log.i(TAG, "displayPopUp");
    }

    public static void displayExit(Activity activity, View.OnClickListener onCloseListener) {
        Log.i(TAG, "displayExit");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
