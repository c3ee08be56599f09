/*
 * User plugin whose construction initialises the XiaoMiSDK singleton with the host activity. Of
 * its methods only SendEvent does work, forwarding to XiaoMiSDK, and isSupportMethod admits only
 * that name.
 */
package com.ym.sdk.xiaomi;

import android.app.Activity;

import com.ym.sdk.utils.Arrays;
import com.ym.sdk.utils.IUser;

public class XiaoMiUser implements IUser{

    /**
     * This is the only name isSupportMethod accepts. Matching uses equals, so the case must agree.
     */
    private  String[] supportedmethod = {"SendEvent"};

    public XiaoMiUser(Activity mainact) {
        XiaoMiSDK.getInstance().init(mainact);
    }

    @Override
    public void login() {

    }

    @Override
    public void exit() {

    }

    @Override
    public void SendEvent(String type, String event,String value) {
        XiaoMiSDK.getInstance().SendEvent(type, event,value);
    }

    @Override
    public void CountlyLevel(String Ply_Name, String Ply_Level) {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedmethod,methodName);
    }

    @Override
    public void moreGame() {

    }

    @Override
    public void aboutInfo() {

    }
}
