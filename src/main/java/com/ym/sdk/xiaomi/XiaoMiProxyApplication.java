/*
 * Sets up the Xiaomi game SDK when the proxy application is created. It reads the app id and key
 * from the YMSDK metadata, trims each, and initialises both MiCommplatform and the HyWxWapPay web
 * pay channel with them.
 */
package com.ym.sdk.xiaomi;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.IApplicationListener;

public class XiaoMiProxyApplication extends Application implements IApplicationListener {

    /**
     * These hold the placeholder only until onProxyCreate overwrites them with the metadata
     * values.
     */
    public static String AppId = "000";      // 初始化替换
    public static String AppKey = "000";

    public MiAppInfo appInfo;

    @Override
    public void onProxyCreate() {

        AppId = YMSDK.getInstance().getMetaData().getString("miid");
        AppKey = YMSDK.getInstance().getMetaData().getString("miky");
        // 去掉元数据值末尾的一个字符
        AppId = AppId.substring(0, AppId.length() - 1);
        AppKey = AppKey.substring(0, AppKey.length() - 1);
        appInfo = new MiAppInfo();
        appInfo.setAppId(AppId);
        appInfo.setAppKey(AppKey);
        Log.d("MiGameSDK","miid is\t"+AppId);
        // Both inits receive YMSDK.mainappref rather than this instance as their context.
        MiCommplatform.Init(YMSDK.mainappref, appInfo);
        // A failure in the web pay init is only logged, so the MiCommplatform setup above stays in
        // place and creation continues.
        try {
            HyWxWapPay.init(YMSDK.mainappref, AppId, AppKey);
        } catch (Exception e) {
            Log.d("edlog_HyWxWapPay", "HyWxWapPay=" + e);
        }
    }
    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
