/*
 * User plugin that advertises only "exit" and "SendEvent" and hands login, exit and event sending
 * to LCSDK. Constructing it starts LCSDK.initSDK.
 */
package com.ym.sdk.lc;

import android.app.Activity;
import android.util.Log;

import com.ym.sdk.utils.Arrays;
import com.ym.sdk.utils.IUser;

public class LCUser implements IUser{

    /**
     * LCSDK.getExitNum checks this list when it looks for exit and event handlers.
     */
    private String[] supportedmethod = { "exit", "SendEvent"};

    public LCUser(Activity act) {
        Log.e("edlog_test", "LCUser-act="+act);
        // Building this plugin is what starts the LC SDK setup.
        LCSDK.getInstance().initSDK();
    }
    @Override
    public boolean isSupportMethod(String methodName) {
        Log.e("YMMID", "supported method " + methodName+Arrays.contain(supportedmethod, methodName));
        return Arrays.contain(supportedmethod, methodName);
    }
    @Override
    public void login() {
        Log.d("edlog", "login");
        LCSDK.getInstance().login();

    }
    @Override
    public void exit() {
        LCSDK.getInstance().exit();
    }
    public void moreGame() {
    }
    public void aboutInfo() {
    }
    public void SendEvent(String type, String event, String value) {
        Log.d("edlog", "SendEvent");
        LCSDK.getInstance().SendEvent(type, event, value);
    }
	public void CountlyLevel(String type,String level) {
	}
}
