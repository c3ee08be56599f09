// Stand-in for the Casgame carrier billing SDK (not here): logs each call.
package com.gu.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class CasgameInterface {
    private static final String TAG = "CasgameInterface";

    public static void init(Activity activity, boolean debug) {
        Log.i(TAG, "init");
    }

    public static void payReg(Activity activity, Object listener) {
        Log.i(TAG, "payReg");
    }

    public static void order(Activity activity, int price, Handler handler, Object listener) {
        Log.i(TAG, "order price=" + price);
    }
}
