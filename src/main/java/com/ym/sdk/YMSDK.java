/*
 * Lazily created singleton that keeps the host activity and result listener and runs SDK start-up.
 * Init reads the plugin name strings from resources, then has PluginFactory load plugin and pay
 * parameters before the user and pay modules start. Other code reaches the activity, the UI thread
 * and the listener through it.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ym.sdk.plugins.PluginFactory;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.IYMSDKListener;

public class YMSDK {
    public static String USER_PLUGINS = "";
    public static String PAY_PLUGINS = "";
    public static String APP_PROXY_NAME = "000";
    public static String SDK_EXIT = "000";
    public static String SDK_EXITWITHJIDI = "000";
    public static Application mainappref;

    private static YMSDK instance = null;
    private Activity context;
    private IYMSDKListener listener;

    private YMSDK() {
    }

    public static YMSDK getInstance() {
        if (instance == null) {
            instance = new YMSDK();
        }
        return instance;
    }

    /**
     * Must run before getContext or runOnMainThread, which otherwise work on a null activity.
     * USER_PLUGINS and PAY_PLUGINS are set before loadplugininfo runs.
     */
    public void init(Activity activity, IYMSDKListener listener) {
        this.context = activity;
        this.listener = listener;
        USER_PLUGINS = activity.getString(R.string.USER_PLUGINS);
        PAY_PLUGINS = activity.getString(R.string.PAY_PLUGINS);
        PluginFactory.getInstance().loadplugininfo();
        PluginFactory.getInstance().getPayParams(activity);
        YMUser.getInstance().init();
        YMPay.getInstance().init();
    }

    public Activity getContext() {
        return context;
    }

    public void runOnMainThread(Runnable runnable) {
        context.runOnUiThread(runnable);
    }

    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    /**
     * Reads from the Application stored by YMApplication, not from the activity given to init.
     */
    public Bundle getMetaData() {
        return PluginFactory.getInstance().getMetaData(mainappref);
    }
}
