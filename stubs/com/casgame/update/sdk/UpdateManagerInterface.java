// Stand-in for the Casgame update service (not here): logs the check.
package com.casgame.update.sdk;

import android.app.Activity;
import android.util.Log;

public class UpdateManagerInterface {

    public static void checkAppUpdate(Activity activity) {
        Log.i("UpdateManagerInterface", "checkAppUpdate");
    }
}
