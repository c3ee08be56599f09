// Stand-in for the Xiaomi game centre SDK (sign-in and billing are not rebuilt):
// miLogin answers success with an account; miUniPay answers unpaid (-18003) unless a test sets payAnswer.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static MiCommplatform instance;
    public static int payAnswer = -18003;

    public static void Init(Context context, MiAppInfo appInfo) {
        Log.i(TAG, "Init appId=" + appInfo.getAppId());
        instance = new MiCommplatform();
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.i(TAG, "miLogin");
        listener.finishLoginProcess(0, new MiAccountInfo("mi-" + activity.getPackageName(), "session-" + System.currentTimeMillis()));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay productCode=" + buyInfo.getProductCode() + " answer=" + payAnswer);
        listener.finishPayProcess(payAnswer);
    }
}
