/*
 * Application that, when its base context is attached, records itself in YMSDK, loads plugin info
 * and tries to build a proxy listener by reflection from the class name in YMSDK.APP_PROXY_NAME.
 * Later create and configuration-change events go to that proxy only when one was built.
 */
package com.ym.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.ym.sdk.plugins.PluginFactory;
import com.ym.sdk.utils.IApplicationListener;

public class YMApplication extends Application {
    private IApplicationListener proxy;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        YMSDK.mainappref = this;
        PluginFactory.getInstance().loadPluginInfoExt(this);
        try {
            // Any failure here, from a missing class to a cast or constructor error, is only
            // logged. Proxy then stays null, and onCreate and onConfigurationChanged skip
            // forwarding.
            proxy = (IApplicationListener) Class.forName(YMSDK.APP_PROXY_NAME).getDeclaredConstructor().newInstance();
            proxy.onProxyAttachBaseContext(base);
        } catch (Exception e) {
            Log.e("YMMID", "no proxy application " + YMSDK.APP_PROXY_NAME + ": " + e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (proxy != null) {
            proxy.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (proxy != null) {
            proxy.onProxyConfigurationChanged(newConfig);
        }
    }
}
