/*
 * Drives YMPay.pay through the Xiaomi plugin and checks two things: the lines that the Xiaomi and
 * WeChat pay SDKs log, and the last message the game receives, as game() lists them. The first
 * purchase only signs in. Later purchases turn an item index into a product code and turn the
 * SDK's answer into a result code for the game. The static payAnswer and answerPaid fields choose
 * what the SDKs answer.
 */
package com.ym.sdk.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.fendeno.GameTest;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;
import com.ym.sdk.plugins.YMPay;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PayTest extends GameTest {

    /**
     * Returns null when no message has reached the game.
     */
    private static String lastResult() {
        List<String> messages = game();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * A first pay only starts the sign-in. Clearing the log afterwards means later checks see only
     * what comes after it.
     */
    private void logIn() {
        YMPay.getInstance().pay("1");
        ShadowLog.reset();
    }

    @Test
    public void payLogsInFirstThenPaysThroughXiaomi() {
        YMPay.getInstance().pay("1");
        // Code 7 with a request to buy again after signing in means no payment is attempted on
        // this call.
        assertEquals("PlatformSetting.OnSDKResult(7|准备登陆,请在登录后重新购买)", lastResult());
        assertTrue(XiaoMiSDK.getInstance().isLogin);

        MiCommplatform.payAnswer = 0;
        YMPay.getInstance().pay("2");
        // Index "2" maps to product code y06.
        assertTrue(logged("MiCommplatform", "miUniPay productCode=y06 answer=0"));
        assertEquals("PlatformSetting.OnSDKResult(6|下发道具成功)", lastResult());
    }

    @Test
    public void eachMiPayAnswerReachesTheGame() {
        logIn();
        // Each pair holds a miUniPay answer and the result code the game should get. For example,
        // -18004 and -12 give 8, 0 gives 6, -18003 gives 7, and -18006, -18005 and -102 give 9.
        int[][] answers = {{-18004, 8}, {-12, 8}, {0, 6}, {-18006, 9}, {-18003, 7}, {-18005, 9}, {-102, 9}};
        for (int[] answer : answers) {
            MiCommplatform.payAnswer = answer[0];
            YMPay.getInstance().pay("1");
            assertTrue(answer[0] + ": " + lastResult(), lastResult().startsWith("PlatformSetting.OnSDKResult(" + answer[1] + "|"));
        }
        // Besides reporting 9, answer -102 starts a fresh miLogin.
        assertTrue("-102 logs in again", logged("MiCommplatform", "miLogin"));
        ShadowLog.reset();
        // Answer 1 is in none of the pairs above, and the game should get no message for it.
        MiCommplatform.payAnswer = 1;
        YMPay.getInstance().pay("1");
        assertTrue("an unknown answer reaches nobody", game().isEmpty());
    }

    @Test
    public void productCodesPerGame() {
        logIn();
        // The product code is y0 followed by i + 4, so index 1 gives y05 and index 4 gives y08.
        for (int i = 1; i <= 4; i++) {
            YMPay.getInstance().pay("" + i);
            assertTrue(logged("MiCommplatform", "miUniPay productCode=y0" + (i + 4) + " answer=-18003"));
        }
        YMPay.getInstance().pay("5");
        // Index 5 has no entry and gives 000, not the last code that was used.
        assertTrue("an unmapped index buys no earlier product", logged("MiCommplatform", "miUniPay productCode=000 answer=-18003"));
        // Initialising again with another game's name switches the code table. For this game,
        // index 7 gives ybtjd9.
        XiaoMiSDK.getInstance().init(otherGame("海盗船大作战"));
        YMPay.getInstance().pay("7");
        assertTrue("the mimd prefix and the remapped index", logged("MiCommplatform", "miUniPay productCode=ybtjd9 answer=-18003"));
        XiaoMiSDK.getInstance().init(otherGame("美食大冒险之美食保卫战"));
        YMPay.getInstance().pay("1");
        assertTrue(logged("MiCommplatform", "miUniPay productCode=xslb answer=-18003"));
    }

    @Test
    public void freeVersionWhenOnlyOnePayPlugin() {
        // Removing the second plugin leaves only one pay plugin. The item is then granted at once
        // with code 6, and no sign-in takes place.
        YMPay.getInstance().getympayPluginlist().remove(1);
        YMPay.getInstance().pay("3");
        assertEquals("PlatformSetting.OnSDKResult(6|下发道具成功)", lastResult());
        assertFalse(XiaoMiSDK.getInstance().isLogin);
    }

    @Test
    public void withWeChatRepeatableProductsGoToHyWxWapPay() {
        // Registers a WeChat package in Robolectric's package manager so the pay code sees WeChat
        // as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        logIn();

        // The repeatable product y06 goes to HyWxWapPay. Its default unpaid answer (onError)
        // reaches the game as code 7.
        YMPay.getInstance().pay("2");
        assertTrue(logged("HyWxWapPay", "pay chargeCode=y06 paid=false"));
        assertEquals("PlatformSetting.OnSDKResult(7|下发道具失败)", lastResult());
        // With answerPaid set, HyWxWapPay calls onSuccess and the game gets code 6.
        HyWxWapPay.answerPaid = true;
        YMPay.getInstance().pay("2");
        assertEquals("PlatformSetting.OnSDKResult(6|下发道具成功)", lastResult());

        // Index 1 (y05) still goes through miUniPay even when WeChat is present.
        YMPay.getInstance().pay("1");
        assertTrue("新手礼包 is unrepeatable", logged("MiCommplatform", "miUniPay productCode=y05 answer=-18003"));
    }
}
