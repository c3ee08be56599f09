/*
 * Payment plugin that reports every method as supported and forwards each pay request, by index,
 * to the LCSDK singleton.
 */
package com.ym.sdk.lc;

import android.app.Activity;

import com.ym.sdk.utils.IPay;

public class LCPay implements IPay{

    public LCPay(Activity act) {
    }
    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
    @Override
    public void pay(String index) {
        LCSDK.getInstance().pay(index);
    }
}
