/*
 * Keeps an Activity and a Context in static fields, set together by initFunction, which logs the
 * activity on each call and overwrites any earlier values.
 */
package com.ym.sdk.lcsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class PaymentCtl {
    public static Activity activity;
    public static Context context;

    public PaymentCtl() {
    }

    public static void initFunction(Activity activity, Context context) {
        Log.e("edlog_test", "initFunction-activity=" + activity);
        PaymentCtl.activity = activity;
        PaymentCtl.context = context;
    }
}
