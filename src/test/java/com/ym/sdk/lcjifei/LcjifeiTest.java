/*
 * Tests that the purchase switch stored by Ed_Shared.setGouMai survives a restart, and that
 * SDKControler.TongJi logs an order price that depends on lcPayCode and ServiceControler.j1.
 */
package com.ym.sdk.lcjifei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fendeno.GameTest;
import com.ym.sdk.lcsdk.Ed_Shared;

import org.junit.Test;

public class LcjifeiTest extends GameTest {

    @Test
    public void purchaseSwitchIsKeptForTheNextStart() throws Exception {
        Ed_Shared.setGouMai(activity, 1);
        assertEquals(1, activity.getSharedPreferences("kxxxx_config", 0).getInt("isGouMai", 0));
        // startGame resets buyEnabled to 0 before the restart, so the value 1 can only come from
        // the stored preference, which is read off the main thread.
        startGame();
        waitFor(() -> ServiceControler.buyEnabled == 1);
    }

    @Test
    public void carrierStatisticsOrderThePrice() {
        SDKControler.lcPayCode = "2";
        // With the same argument 3, code 2 gives price 603 and code 1 gives 13. Once j1 is 1, code
        // 1 gives 12.
        SDKControler.TongJi(3);
        assertTrue(logged("CasgameInterface", "order price=603"));

        SDKControler.lcPayCode = "1";
        SDKControler.TongJi(3);
        assertTrue(logged("CasgameInterface", "order price=13"));
        ServiceControler.j1 = 1;
        SDKControler.TongJi(3);
        assertTrue("a 10 fen code on China Mobile", logged("CasgameInterface", "order price=12"));
    }
}
