/*
 * Tests SpecialPay and SpecialSetparams, which act on the app name of the activity they are given.
 * For this game's own name they send nothing. For certain other names they remap the pay index and
 * pay through MiCommplatform, or they send a single setting. otherGame() supplies those other
 * names, and paid() looks for the log line MiCommplatform writes for a product code with the
 * answer fixed in GameTest.
 */
package com.fendeno.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.telephony.TelephonyManager;

import com.fendeno.GameTest;
import com.fendeno.UnityPlayerActivity;
import com.ym.sdk.plugins.YMPay;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SpecialGameTest extends GameTest {

    private static boolean paid(String code) {
        return logged("MiCommplatform", "miUniPay productCode=" + code + " answer=-18003");
    }

    @Test
    public void specialPayLeavesThisGameToTheGame() {
        assertTrue(SpecialPay.SpecialGame(activity, 2));
        assertTrue(game().isEmpty());
        assertFalse(logged("MiCommplatform", "miLogin"));
    }

    @Test
    public void specialPayRemapsOtherGames() {
        // One payment goes through YMPay first. Clearing the log afterwards leaves only the
        // remapped payments to match.
        YMPay.getInstance().pay("1");
        ShadowLog.reset();

        assertFalse(SpecialPay.SpecialGame(otherGame("美食大冒险之横扫天下HD"), 4));
        assertTrue("HD is dropped and 4 becomes 3", paid("y07"));
        assertFalse(SpecialPay.SpecialGame(otherGame("赛尔号之战神无双2"), 5));
        assertTrue(paid("y06"));

        // UnityPlayerActivity_isjidi is static and stays 1 for the rest of this test.
        UnityPlayerActivity.UnityPlayerActivity_isjidi = 1;
        SpecialPay.SpecialGame(otherGame("猪猪侠之传奇车神"), 17);
        assertEquals("China Mobile at a base, 17 becomes 18", 18, SpecialPay.Specialindex);

        SpecialPay.SpecialGame(otherGame("热血奥特超人向前冲"), 3);
        assertEquals("China Mobile with a SIM keeps 3", 3, SpecialPay.Specialindex);
        // Without a SIM, the same name and index 3 give index 2, and product y06 is paid.
        phone().setSimState(TelephonyManager.SIM_STATE_ABSENT);
        ShadowLog.reset();
        SpecialPay.SpecialGame(otherGame("热血奥特超人向前冲"), 3);
        assertEquals(2, SpecialPay.Specialindex);
        assertTrue(paid("y06"));
    }

    @Test
    public void specialSetparamsPerGame() {
        // The last argument is 1 and all the others are 0. The result depends on the app name and
        // on UnityPlayerActivity_isjidi.
        SpecialSetparams.SpecialGame(activity, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);
        assertTrue(game().isEmpty());
        SpecialSetparams.SpecialGame(otherGame("奥特超人大战僵尸"), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);
        assertEquals("[PlatformSetting.SetIsUsedThirdPartyPayment(false)]", game().toString());

        ShadowLog.reset();
        UnityPlayerActivity.UnityPlayerActivity_isjidi = 1;
        SpecialSetparams.SpecialGame(otherGame("猪猪侠之传奇车神"), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);
        assertEquals("[PlatformSetting.SetIsMiGuPay(true)]", game().toString());
    }
}
