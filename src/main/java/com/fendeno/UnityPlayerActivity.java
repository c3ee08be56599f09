/*
 * Activity that starts the YM SDK with itself as both host and result listener, then relays each
 * SDK result to Unity and exposes itself and a card type through static fields.
 */
package com.fendeno;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.ym.sdk.YMSDK;
import com.ym.sdk.lcjifei.SDKControler;
import com.ym.sdk.utils.IYMSDKListener;

public class UnityPlayerActivity extends Activity implements IYMSDKListener {
    public static Activity mContext;
    public static int UnityPlayerActivity_isjidi = 0;
    public static int jinshanpaycode = 0;
    public static int card_type = 0;
    public static int isnothei = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        YMSDK.getInstance().init(this, this);
        card_type = SDKControler.cardType;
    }

    @Override
    public void onResult(int code, String msg) {
        // For example code 1 and msg "ok" reach PlatformSetting.OnSDKResult as "1|ok".
        UnityPlayer.UnitySendMessage("PlatformSetting", "OnSDKResult", code + "|" + msg);
    }
}
