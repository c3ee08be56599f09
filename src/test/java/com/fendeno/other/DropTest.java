/*
 * Tests how Drop turns its online switch values into PlatformSetting messages and SendEvent log
 * lines. Each setter takes an int whose bits select features. The tests set chosen bits and then
 * look for the expected messages anywhere in the received list, so message order is not checked.
 * event() matches the exact "event=...,value=..." text logged under the SendEvent tag.
 */
package com.fendeno.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendeno.GameTest;
import com.fendeno.UnityPlayerActivity;
import com.ym.sdk.utils.Code;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class DropTest extends GameTest {

    /**
     * Adds the PlatformSetting. prefix to each expected message, and on failure prints the whole
     * received list.
     */
    private static void assertReceived(String... messages) {
        List<String> received = game();
        for (String message : messages) {
            assertTrue(message + " in " + received, received.contains("PlatformSetting." + message));
        }
    }

    private static boolean event(String event, String value) {
        return logged("SendEvent", "event=" + event + ",value=" + value);
    }

    @Test
    public void onlineSwitchesReachTheGame() {
        Drop.setIsDrop(1);
        assertReceived("SetATypeBagState(true)", "SetIsShowedMonthCardGift(false)", "SetIsAdOpen(false)");
        Drop.setIsDropB(1);
        assertReceived("SetBTypeBagState(true)", "SetOpenFreeGift(false)");
        Drop.setIsDropC(1);
        assertReceived("SetCTypeBagState(true)", "SetOpenExchangeActivity(false)");
    }

    @Test
    public void dropBits() {
        // Bits 2, 3, 5 and 7 make 4 + 8 + 32 + 128 = 172. Unlike setIsDrop(1) above, this value
        // turns the A type bag state off.
        Drop.setIsDrop((1 << 2) | (1 << 3) | (1 << 5) | (1 << 7));
        assertReceived("SetATypeBagState(false)", "SetIsShowedMonthCardGift(true)", "SetIsMonthCardGift(true)",
                "SetIsShowGuideGift(true)", "SetGuideGiftDelayTime(15)");
        assertTrue(Code.Openclosebackpay);
        assertTrue(event("Advertisement", "B") && event("Advertisement", "C"));
        assertFalse(event("Advertisement", "A"));
        // Zero turns Code.Openclosebackpay off again and logs Advertisement A in place of B and C.
        Drop.setIsDrop(0);
        assertFalse(Code.Openclosebackpay);
        assertTrue(event("Advertisement", "A"));
    }

    @Test
    public void dropBBits() {
        // Bits 3, 4, 7 and 9 make 8 + 16 + 128 + 512 = 664. The fifteen -1 positions and the
        // fifteen counts of 2 follow from this value.
        Drop.setIsDropB((1 << 3) | (1 << 4) | (1 << 7) | (1 << 9));
        assertReceived("SetBTypeBagState(false)", "SetGiftCloseBtnPos(-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1)",
                "SetGiftCloseBtnCount(2|2|2|2|2|2|2|2|2|2|2|2|2|2|2)", "SetOpenBossGiftType(true)", "SetBossGift(6)",
                "SetOpenCommonGiftType(false)");
        assertTrue(event("LinShi_mmOpen", "false"));
        Drop.setIsDropB(0);
        assertTrue(event("LinShi_mmOpen", "true"));
    }

    @Test
    public void dropCBits() {
        // Bits 6 and 7 hold the button text index. text << 6 puts a value from 0 to 3 there; for
        // example, 2 << 6 = 128 selects the third text.
        String[] buttonTexts = {"0", "立即购买", "立即抢购", "立即领取"};
        for (int text = 0; text < 4; text++) {
            ShadowLog.reset();
            Drop.setIsDropC(text << 6);
            assertReceived("SetPayButtonText(" + buttonTexts[text] + ")", "SetIsPopUpChangXiangGift(false)",
                    "SetIsShowThirdPartyPaymentHint(false)");
            // Each of these four values logs Discount 10.
            assertTrue(event("Discount", "10"));
        }

        ShadowLog.reset();
        // card_type is static, so it is set before the call. With type 1, jinshanpaycode becomes 1
        // and the ChangXiang gift is shown.
        UnityPlayerActivity.card_type = 1;
        // Bits 14, 16, 17 and 20 make 16384 + 65536 + 131072 + 1048576 = 1261568, which logs
        // Discount 7.
        Drop.setIsDropC((1 << 14) | (1 << 16) | (1 << 17) | (1 << 20));
        assertEquals(1, UnityPlayerActivity.jinshanpaycode);
        assertReceived("SetIsPopUpChangXiangGift(true)", "SetChangXiangGiftCost(8)", "SetIsShowThirdPartyPaymentHint(true)",
                "SetThirdPartyPaymentCost(0.1|4|10|20)", "SetIsThreeDaysSignIn(true)");
        assertFalse(game().contains("PlatformSetting.SetIsPopUpChangXiangGift(false)"));
        assertTrue(event("Discount", "7"));

        ShadowLog.reset();
        UnityPlayerActivity.card_type = 2;
        // 1 << 13 = 8192. With card type 2, jinshanpaycode stays 0 and no gift cost of 5 is sent.
        Drop.setIsDropC(1 << 13);
        assertEquals(0, UnityPlayerActivity.jinshanpaycode);
        assertFalse("only China Mobile shows the gift", game().contains("PlatformSetting.SetChangXiangGiftCost(5)"));
    }

    @Test
    public void weChatDiscountPrices() {
        // A discount of 8 gives the prices 0.1|4|12|23 and a hint text that names the 8.
        Drop.WinXinDiscount(8);
        assertReceived("SetThirdPartyPaymentCost(0.1|4|12|23)", "SetThirdPartyPaymentShopDiscountText(支付宝，微信付款享受8折优惠！)");
    }
}
