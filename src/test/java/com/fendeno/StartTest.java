/*
 * Checks what starting the program leaves behind. This covers the app name, the proxy
 * application's Xiaomi id and its init log line, the order of the user and pay plugins, the
 * effects of LCSDK.initSDK and the values in the pay parameter table. Every check reads state or
 * log lines produced during GameTest.startGame, so a change to the startup order or to the
 * resources shows up here.
 */
package com.fendeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ym.sdk.R;
import com.ym.sdk.YMSDK;
import com.ym.sdk.lc.LCPay;
import com.ym.sdk.lc.LCUser;
import com.ym.sdk.lcsdk.PaymentCtl;
import com.ym.sdk.plugins.PayParams;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.xiaomi.XiaoMiPay;
import com.ym.sdk.xiaomi.XiaoMiProxyApplication;
import com.ym.sdk.xiaomi.XiaoMiUser;

import org.junit.Test;

public class StartTest extends GameTest {

    @Test
    public void startRunsTheProxyApplicationThenThePlugins() {
        // Pins the resource id as well as the text, so a change to the resource table fails here.
        assertEquals(0x7f08000f, R.string.app_name);
        assertEquals("佣兵突击队", activity.getString(R.string.app_name));
        // the proxy application, with the Xiaomi ids of the manifest less their last character
        assertEquals("com.ym.sdk.xiaomi.XiaoMiProxyApplication", YMSDK.APP_PROXY_NAME);
        // The stored id and the id in the init log line are both compared in full, so the two must
        // agree.
        assertEquals("2882303761518000001", XiaoMiProxyApplication.AppId);
        assertTrue(logged("MiCommplatform", "Init appId=2882303761518000001"));
        // the plugins, in the order of the string resources
        assertEquals(LCUser.class, YMUser.getInstance().getsdkusers().get(0).getClass());
        assertEquals(XiaoMiUser.class, YMUser.getInstance().getsdkusers().get(1).getClass());
        assertEquals(LCPay.class, YMPay.getInstance().getympayPluginlist().get(0).getClass());
        assertEquals(XiaoMiPay.class, YMPay.getInstance().getympayPluginlist().get(1).getClass());
        // LCSDK.initSDK: card type, carrier SDK, update check, ad SDK, PaymentCtl
        assertSame(activity, UnityPlayerActivity.mContext);
        assertEquals(1, UnityPlayerActivity.card_type);
        assertTrue(logged("CasgameInterface", "payReg"));
        assertTrue(logged("UpdateManagerInterface", "checkAppUpdate"));
        assertTrue(logged("GuDa", "init"));
        assertSame(activity, PaymentCtl.activity);
    }

    @Test
    public void payParamsComeFromLcpayXml() {
        PayParams params = PayParams.getInstance();
        // Codes 1 and 4 have entries. Code 5 has none, and the lookup returns null rather than
        // throwing.
        assertEquals("10", params.getLCCode("1"));
        assertEquals("2900", params.getLCCode("4"));
        assertNull(params.getLCCode("5"));
        assertEquals("金币礼包", params.getProductName("2"));
        assertEquals("004", params.getLCAndGameUniCode("4"));
        assertEquals("休闲", params.getcomandappNameinSDK_LC("6"));
    }
}
