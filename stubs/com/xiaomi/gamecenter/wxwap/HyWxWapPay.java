// Stand-in for the Xiaomi game centre's WeChat repeat purchase (billing is not rebuilt):
// answers onError (unpaid) unless a test sets answerPaid.
package com.xiaomi.gamecenter.wxwap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.wxwap.purchase.RepeatPurchase;

public class HyWxWapPay {
    private static final String TAG = "HyWxWapPay";
    private static HyWxWapPay instance;
    public static boolean answerPaid = false;

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init appId=" + appId);
        instance = new HyWxWapPay();
    }

    public static HyWxWapPay getInstance() {
        return instance;
    }

    public void pay(Activity activity, RepeatPurchase purchase, PayResultCallback callback) {
        Log.i(TAG, "pay chargeCode=" + purchase.getChargeCode() + " paid=" + answerPaid);
        if (answerPaid) {
            callback.onSuccess(purchase.getCpOrderId());
        } else {
            callback.onError(-1, "unpaid");
        }
    }
}
