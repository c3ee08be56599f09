/*
 * Payment plugin that hands each pay request straight to the shared XiaoMiSDK singleton. The
 * constructor ignores its activity, and isSupportMethod answers true for any name.
 */
package com.ym.sdk.xiaomi;

import android.app.Activity;

import com.ym.sdk.utils.IPay;

public class XiaoMiPay implements IPay{

    public XiaoMiPay(Activity mainact) {

    }


    @Override
    public void pay(String index) {

        XiaoMiSDK.getInstance().pay(index);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
