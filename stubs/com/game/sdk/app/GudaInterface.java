// Stand-in for the GuDa ad SDK (an ad service is not rebuilt): logs the call that GameUtils makes by reflection.
package com.game.sdk.app;

import android.content.Context;
import android.util.Log;

public class GudaInterface {

    public static void init(Context context, boolean debug) {
        Log.i("GuDa", "GudaInterface.init");
    }
}
