/*
 * Tests LcControl, fendenoControl and Middle through the messages they send to the game and the
 * preferences they write. payVersion() takes the last message the game received, checks that it is
 * a PlatformSetting.SetPayVersionType call, and returns the text between the parentheses. Each
 * check therefore sees only the most recent call.
 */
package com.fendeno.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.fendeno.GameTest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ControlTest extends GameTest {

    private static String payVersion() {
        String last = game().get(game().size() - 1);
        assertTrue(last, last.startsWith("PlatformSetting.SetPayVersionType("));
        // For PlatformSetting.SetPayVersionType(2), the substring runs from just after '(' to just
        // before the final ')', giving "2".
        return last.substring(last.indexOf('(') + 1, last.length() - 1);
    }

    @Test
    public void giftAndPlatformVersions() {
        assertTrue(LcControl.isOnline());
        // With a network and a SIM, card type 1 with flag 1 gives version 0, and card type 9 with
        // flag 0 gives version 1.
        LcControl.setGiftVersion(1, 1);
        assertEquals("0", payVersion());
        LcControl.setGiftVersion(9, 0);
        assertEquals("1", payVersion());
        LcControl.setGiftView(3);
        assertEquals("3", payVersion());
        LcControl.setGiftView(7);
        assertEquals("2", payVersion());

        LcControl.setPlatformVersion(3);
        assertEquals("PlatformSetting.SetPlatformType(1)", game().get(game().size() - 1));
        // The log is cleared first so that the emptiness check sees only what noCarSet sends.
        ShadowLog.reset();
        LcControl.noCarSet();
        assertTrue("a SIM leaves the version", game().isEmpty());
    }

    @Test
    public void offlineOrWithoutSimTheGiftVersionIsTwo() {
        // Without a SIM, noCarSet sends version 2. Offline, each card type from 0 to 3 with flag 1
        // also gives 2.
        phone().setSimState(TelephonyManager.SIM_STATE_ABSENT);
        LcControl.noCarSet();
        assertEquals("2", payVersion());
        offline();
        assertFalse(LcControl.isOnline());
        for (int cardType = 0; cardType <= 3; cardType++) {
            LcControl.setGiftVersion(cardType, 1);
            assertEquals("2", payVersion());
        }
    }

    @Test
    public void appSettingsFromAppConfig() {
        fendenoControl.InitPayCode();
        SharedPreferences config = activity.getSharedPreferences("fendenoConfig", 0);
        // InitPayCode stores these values as strings in the fendenoConfig preferences.
        assertEquals("1", config.getString("GenerationTime", null));
        assertEquals("0", config.getString("jsjss", null));
        assertEquals(Arrays.asList("PlatformSetting.SetIsShowTyepGift(true)", "PlatformSetting.SetAppName(佣兵突击队)",
                "PlatformSetting.SetShowMoreGame(false)", "PlatformSetting.SetShowAboutInfo(true)",
                "PlatformSetting.SetTelephoneNumber(4000000000)"), game());

        ShadowLog.reset();
        fendenoControl.ExitGameSettings();
        assertEquals(Arrays.asList("PlatformSetting.SetPlayBreathingEffectState(true)", "PlatformSetting.SetChannelType(1)"), game());
    }

    @Test
    public void payChannels() {
        assertEquals(4, Middle.getproductnum());
        assertEquals(2, Middle.HowMuchPayer());
        assertEquals(0, Middle.getPayerNum("LCPay"));
        assertEquals(1, Middle.getPayerNum("XiaoMiPay"));
        // An unknown name returns the index of the last channel, here 1, and not a "not found"
        // value. Only isPayerHave tells whether the channel really exists.
        assertEquals("a missing channel is the last one", 1, Middle.getPayerNum("JinShanPay"));
        assertTrue(Middle.isPayerHave("XiaoMiPay"));
        assertFalse(Middle.isPayerHave("JinShanPay"));
    }
}
