/*
 * Turns three integer bitmasks into game settings. Each setter writes its mask as a zero-padded
 * binary string and tests bits from the least significant end; each bit, plus one two-bit field,
 * picks a true/false or fixed value that is sent by UnityPlayer.UnitySendMessage to the game
 * object "PlatformSetting". Some bits also send YMUser analytics events, or write shared statics
 * (Code.Openclosebackpay and UnityPlayerActivity.jinshanpaycode). setIsDropC reads
 * UnityPlayerActivity.card_type and isnothei, so those must be set before it runs. Its discount
 * bits call WinXinDiscount, which builds per-product discounted prices from PayParams and Middle.
 */
package com.fendeno.other;

import android.util.Log;

import com.fendeno.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.ym.sdk.plugins.PayParams;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.Code;

public class Drop {
    /**
     * setIsDropC declares its own local TAG, which hides this field inside that method; the other
     * two setters log under the literal "YMMID".
     */
    private static final String TAG = "edlog_Gifts";

    /**
     * Reads bits 0 to 9 of isDropB and sends one Unity message group per bit. Example: isDropB = 5
     * gives "101", padded to "0000000000000101". Bit 0 is 1, so the B-type bag is set true; bit 1
     * is 0, so the free gift is set false; bit 2 is 1, so its close button is set true. Every
     * higher bit is 0.
     */
    public static void setIsDropB(int isDropB) {
        String DropB = Integer.toBinaryString(isDropB);
        // Sixteen digits cover the ten bits read below, so every substring index stays in range. A
        // negative input already gives 32 digits from toBinaryString and is not padded, but bits
        // are still read from the low end.
        int SETTINGLENGTH = 16;
        int DropBLength = DropB.length();
        // 左侧补零到固定位数，每一位从低位起对应一个开关
        if (DropBLength < SETTINGLENGTH) {
            // Prepends one "0" per pass until the length reaches SETTINGLENGTH; a string already
            // that long is left unchanged.
            while (SETTINGLENGTH - DropBLength > 0) {
                DropB = "0" + DropB;
                DropBLength++;
            }
        }
        Log.e("YMMID", "db is " + DropB);
        // substring(length - 1, length) is the last character, which is bit 0. Each later test
        // moves one character left: substring(length - n, length - n + 1) is bit n - 1.
        if (DropB.substring(DropB.length() - 1, DropB.length()).equals("0")) {
//            SetBTypeBagState
            Log.e("YMMID", "SetBTypeBagState 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetBTypeBagState", "false");
        } else {
            Log.e("YMMID", "SetBTypeBagState 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetBTypeBagState", "true");
        }

        if (DropB.substring(DropB.length() - 2, DropB.length() - 1).equals("0")) {
//            SetOpenFreeGift
            Log.e("YMMID", "SetOpenFreeGift 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenFreeGift", "false");
        } else {
            Log.e("YMMID", "SetOpenFreeGift 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenFreeGift", "true");
        }
        if (DropB.substring(DropB.length() - 3, DropB.length() - 2).equals("0")) {
//            SetOpenFreeGiftCloseBtn
            Log.e("YMMID", "SetOpenFreeGiftCloseBtn 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenFreeGiftCloseBtn", "false");
        } else {
            Log.e("YMMID", "SetOpenFreeGiftCloseBtn 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenFreeGiftCloseBtn", "true");
        }
        // Bit 3 chooses between two fixed fifteen-entry lists of 1 or -1, one entry per slot,
        // rather than a single boolean.
        if (DropB.substring(DropB.length() - 4, DropB.length() - 3).equals("0")) {
//            SetGiftCloseBtnPos
            Log.e("YMMID", "SetGiftCloseBtnPos 左");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetGiftCloseBtnPos", "1|1|1|1|1|1|1|1|1|1|1|1|1|1|1");
        } else {
            Log.e("YMMID", "SetGiftCloseBtnPos 右");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetGiftCloseBtnPos", "-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1|-1");
        }
        // Bit 4 sends a fifteen-entry list of all 1s when clear or all 2s when set.
        if (DropB.substring(DropB.length() - 5, DropB.length() - 4).equals("0")) {
//            SetGiftCloseBtnCount
            Log.e("YMMID", "SetGiftCloseBtnCount 1次");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetGiftCloseBtnCount", "1|1|1|1|1|1|1|1|1|1|1|1|1|1|1");
        } else {
            Log.e("YMMID", "SetGiftCloseBtnCount 2次");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetGiftCloseBtnCount", "2|2|2|2|2|2|2|2|2|2|2|2|2|2|2");
        }
        // Enabling a float gift also sends a fixed type value; the clear branch sends only "false"
        // and leaves the type untouched.
        if (DropB.substring(DropB.length() - 6, DropB.length() - 5).equals("0")) {
//            SetOpenFloatGift
            Log.e("YMMID", "SetOpenFloatGift 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenFloatGift", "false");
        } else {
            Log.e("YMMID", "SetOpenFloatGift 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenFloatGift", "true");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFloatGiftType", "11");
        }
        if (DropB.substring(DropB.length() - 7, DropB.length() - 6).equals("0")) {
//            SetOpenLevelFloatGift
            Log.e("YMMID", "SetOpenLevelFloatGift 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenLevelFloatGift", "false");
        } else {
            Log.e("YMMID", "SetOpenLevelFloatGift 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenLevelFloatGift", "true");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetLevelFloatGiftType", "4");
        }
        // When set, bit 7 also sends a thirty-entry per-level list and a fixed gift id after the
        // enable flag.
        if (DropB.substring(DropB.length() - 8, DropB.length() - 7).equals("0")) {
//            SetOpenBossGiftType
            Log.e("YMMID", "SetOpenBossGiftType 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenBossGiftType", "false");
        } else {
            Log.e("YMMID", "SetOpenBossGiftType 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenBossGiftType", "true");
//            SetShowBossGiftLevelArr
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetShowBossGiftLevelArr", "1|1|1|1|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetBossGift", "6");
        }
        // The same SetOpenCommonGiftType message is also sent by bit 2 of setIsDropC, so whichever
        // setter runs later sends the last value.
        if (DropB.substring(DropB.length() - 9, DropB.length() - 8).equals("0")) {
//            SetOpenCommonGiftType
            Log.e("YMMID", "SetOpenCommonGiftType 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenCommonGiftType", "false");
        } else {
            Log.e("YMMID", "SetOpenCommonGiftType 开");
            //            SetCommonGift
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenCommonGiftType", "true");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetCommonGift", "5");
        }
        // The mapping is reversed here: a cleared bit 9 sends the event value "true" and a set bit
        // sends "false". Nothing goes to Unity for this bit.
        if (DropB.substring(DropB.length() - 10, DropB.length() - 9).equals("0")) {
            YMUser.getInstance().SendEvent("JiFei","LinShi_mmOpen", "true");
        } else {
            YMUser.getInstance().SendEvent("JiFei","LinShi_mmOpen", "false");
        }
    }

    /**
     * Reads bits 0 to 8 of isDrop, padded to 20 digits. Bits 1, 4 and 8 only log in their own
     * blocks; bit 8 is tested again at the end to send an extra event.
     */
    public static void setIsDrop(int isDrop){
        String Drop1 = Integer.toBinaryString(isDrop);
        int SETTINGLENGTH = 20;
        int DropLength = Drop1.length();
        if (DropLength < SETTINGLENGTH) {
            while (SETTINGLENGTH - DropLength > 0) {
                Drop1 = "0" + Drop1;
                DropLength++;
            }
        }
        Log.e("YMMID", "d is " + Drop1);
        if (Drop1.substring(Drop1.length() - 1, Drop1.length()).equals("0")) {
//            SetATypeBagState
            Log.e("YMMID", "SetATypeBagState 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetATypeBagState", "false");
        } else {
            Log.e("YMMID", "SetATypeBagState 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetATypeBagState", "true");
        }

        if (Drop1.substring(Drop1.length() - 2, Drop1.length() - 1).equals("0")) {
            Log.e("YMMID", "Setaidongman_bai 关");
        } else {
            Log.e("YMMID", "Setaidongman_bai 开");
        }
        // Bit 2 drives two Unity flags together. setIsDropC bit 1 also sends
        // SetIsShowedMonthCardGift, so call order decides the last value sent.
        if (Drop1.substring(Drop1.length() - 3, Drop1.length() - 2).equals("0")) {
//            SetIsShowedMonthCardGift
            Log.e("YMMID", "SetIsShowedMonthCardGift 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowedMonthCardGift", "false");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsMonthCardGift", "false");
        } else {
            Log.e("YMMID", "SetIsShowedMonthCardGift 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowedMonthCardGift", "true");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsMonthCardGift", "true");
        }
        // Bit 3 reaches the game only through the shared static Code.Openclosebackpay, which other
        // code reads later; no Unity message is sent.
        if (Drop1.substring(Drop1.length() - 4, Drop1.length() - 3).equals("0")) {
            Log.e("YMMID", "d4 关");
            Code.Openclosebackpay = false;
        } else {
            Log.e("YMMID", "d4 开");
            //打开返回付费返回关闭按钮
            Code.Openclosebackpay = true;
        }
        if (Drop1.substring(Drop1.length() - 5, Drop1.length() - 4).equals("0")) {

            Log.e("YMMID", "xg 关");
        } else {
            Log.e("YMMID", "xg 开");
        }
        // A set bit 5 also sends a fixed delay value after the enable flag.
        if (Drop1.substring(Drop1.length() - 6, Drop1.length() - 5).equals("0")) {
            Log.e("YMMID", "SetIsShowGuideGift 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowGuideGift", "false");
        } else {
            Log.e("YMMID", "SetIsShowGuideGift 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowGuideGift", "true");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetGuideGiftDelayTime", "15");
        }
        if (Drop1.substring(Drop1.length() - 7, Drop1.length() - 6).equals("0")) {
//            SetIsAdOpen
            Log.e("YMMID", "SetIsAdOpen 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsAdOpen", "false");
        } else {
            Log.e("YMMID", "SetIsAdOpen 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsAdOpen", "true");
        }
        // Bit 7 clear sends one analytics event with "A". When set, it sends two events, "B" then
        // "C".
        if (Drop1.substring(Drop1.length() - 8, Drop1.length() - 7).equals("0")) {
            Log.e("YMMID", "显示广告方案A");
            YMUser.getInstance().SendEvent("Advertisement","Advertisement", "A");
        } else {
            Log.e("YMMID", "显示广告方案B");
            YMUser.getInstance().SendEvent("Advertisement","Advertisement", "B");
            YMUser.getInstance().SendEvent("Advertisement","Advertisement", "C");
        }
        if (Drop1.substring(Drop1.length() - 9, Drop1.length() - 8).equals("0")) {
//            不显示广告营销
            Log.e("YMMID", "关闭广告营销版本");
        } else {
            Log.e("YMMID", "显示广告广告营销");
        }
        // Repeats the bit 8 test so that a set bit also sends a "C" event. With bits 7 and 8 both
        // set, the "C" event is sent twice.
        if(!Drop1.substring(Drop1.length() - 9, Drop1.length() - 8).equals("0")){
            Log.e("YMMID", "显示广告方案B");
            YMUser.getInstance().SendEvent("Advertisement", "Advertisement", "C");
        }
    }
    /**
     * Reads bits 0 to 20 of isDropC, padded to 30 digits. It includes one two-bit field (bits 6
     * and 7) and three exclusive-looking price bits (13 to 15) whose side effects stack when more
     * than one is set.
     */
    public static void setIsDropC(int isDropC){
        String TAG = "EDLOG";
        String DropC = Integer.toBinaryString(isDropC);
        int SETTINGLENGTH = 30;
        int DropCLength = DropC.length();
        if (DropCLength < SETTINGLENGTH) {
            while (SETTINGLENGTH - DropCLength > 0) {
                DropC = "0" + DropC;
                DropCLength++;
            }
        }
        Log.e("YMMID", "dc is " + DropC);
        if (DropC.substring(DropC.length() - 1, DropC.length()).equals("0")) {
//            SetCTypeBagState
            Log.e(TAG, "SetCTypeCagState 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetCTypeBagState", "false");
        } else {
            Log.e(TAG, "SetCTypeCagState 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetCTypeBagState", "true");
        }
        if (DropC.substring(DropC.length() - 2, DropC.length() - 1).equals("0")) {
//            SetIsShowedMonthCardGift
            Log.e(TAG, "SetIsShowedMonthCardGift 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowedMonthCardGift", "false");
        } else {
            Log.e(TAG, "SetIsShowedMonthCardGift 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowedMonthCardGift", "true");
        }
        // Bit 2 sends SetOpenCommonGiftType, the same message as setIsDropB bit 8, even though its
        // log text names other settings.
        if (DropC.substring(DropC.length() - 3, DropC.length() - 2).equals("0")) {
            Log.e(TAG, "SetOpenExchangeActivity 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenCommonGiftType", "false");
        } else {
            Log.e(TAG, "SetOpenTurnPlate 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenCommonGiftType", "true");
        }
        if (DropC.substring(DropC.length() - 4, DropC.length() - 3).equals("0")) {
//            SetOpenExchangeActivity
            Log.e(TAG, "SetOpenExchangeActivity 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenExchangeActivity", "false");
        } else {
            Log.e(TAG, "SetOpenExchangeActivity 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenExchangeActivity", "true");
        }
        if (DropC.substring(DropC.length() - 5, DropC.length() - 4).equals("0")) {
//            SetOpenSmashEgg
            Log.e(TAG, "SetOpenSmashEgg 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenSmashEgg", "false");
        } else {
            Log.e(TAG, "SetOpenSmashEgg 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenSmashEgg", "true");
        }
        if (DropC.substring(DropC.length() - 6, DropC.length() - 5).equals("0")) {
//            SetOpenLuckyNumbersActivity
            Log.e(TAG, "SetOpenLuckyNumbersActivity 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenLuckyNumbersActivity", "false");
        } else {
            Log.e(TAG, "SetOpenLuckyNumbersActivity 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenLuckyNumbersActivity", "true");
        }
        // A two-character substring: the left char is bit 7 and the right is bit 6. Example:
        // isDropC = 64 sets only bit 6, giving "01" and the second label. The four chained cases
        // cover every combination, so exactly one message is sent.
        if (DropC.substring(DropC.length() - 8, DropC.length() - 6).equals("00")) {
//            SetPayButtonText，占两位
            Log.e(TAG, "SetPayButtonText 0");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetPayButtonText", "0");
        }else if(DropC.substring(DropC.length() - 8, DropC.length() - 6).equals("01")){
            Log.e(TAG, "SetPayButtonText 01");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetPayButtonText", "立即购买");
        }else if(DropC.substring(DropC.length() - 8, DropC.length() - 6).equals("10")){
            Log.e(TAG, "SetPayButtonText 10");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetPayButtonText", "立即抢购");
        }else if(DropC.substring(DropC.length() - 8, DropC.length() - 6).equals("11")){
            Log.e(TAG, "SetPayButtonText 11");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetPayButtonText", "立即领取");
        }
        if (DropC.substring(DropC.length() - 9, DropC.length() - 8).equals("0")) {
//            SetOpenClearanceRedPaper
            Log.e(TAG, "SetOpenClearanceRedPaper 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenClearanceRedPaper", "false");
        } else {
            Log.e(TAG, "SetOpenClearanceRedPaper 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenClearanceRedPaper", "true");
        }
        if (DropC.substring(DropC.length() - 10, DropC.length() - 9).equals("0")) {
//          SetOpenGamePlayingActivity
            Log.e(TAG, "SetOpenGamePlayingActivity 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenGamePlayingActivity", "false");
        } else {
            Log.e(TAG, "SetOpenGamePlayingActivity 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenGamePlayingActivity", "true");
        }
        if (DropC.substring(DropC.length() - 11, DropC.length() - 10).equals("0")) {
//            SetOpenActivity
            Log.e(TAG, "SetOpenActivity 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenActivity", "false");
        } else {
            Log.e(TAG, "SetOpenActivity 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenActivity", "true");
        }
        if (DropC.substring(DropC.length() - 12, DropC.length() - 11).equals("0")) {
//            Advertisement_OPPO
            Log.e(TAG, "Advertisement_OPPO 关");
        } else {
            Log.e(TAG, "Advertisement_OPPO 开");
        }
        // Bit 12 only ever sends "true"; a cleared bit sends nothing, so any earlier value stays
        // on the Unity side.
        if (DropC.substring(DropC.length() - 13, DropC.length() - 12).equals("0")) {
//            SetIsShowedChangXiangGift
            Log.e(TAG, "弹出畅玩礼包图标 关");
        } else {
            Log.e(TAG, "弹出畅玩礼包图标 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowedChangXiangGift", "true");
        }
        // Bits 13, 14 and 15 each carry one price (5, 8 or 10). "false" is sent only when all
        // three are clear. Since that check is repeated in each clear branch, an all-clear mask
        // sends "false" three times.
        if (DropC.substring(DropC.length() - 14, DropC.length() - 13).equals("0")) {
//            SetIsPopUpChangXiangGift，三档价位全关时才关闭弹出
            Log.e(TAG, "SetIsPopUpChangXiangGift 关");
            // Inside this branch the first condition is already known to hold, so only bits 14 and
            // 15 decide.
            if(DropC.substring(DropC.length() - 14, DropC.length() - 13).equals("0") && DropC.substring(DropC.length() - 15, DropC.length() - 14).equals("0") && DropC.substring(DropC.length() - 16, DropC.length() - 15).equals("0")){
                UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsPopUpChangXiangGift", "false");
            }
        } else {
            Log.e(TAG, "SetIsPopUpChangXiangGift 5");
            // jinshanpaycode is written whenever the bit is set, but the Unity messages also
            // require card_type == 1 and isnothei == 0. If several of bits 13 to 15 are set, the
            // last set one leaves its code (0, 1 or 2) and sends its cost message last.
            UnityPlayerActivity.jinshanpaycode = 0;
            if (UnityPlayerActivity.card_type == 1){
                if(UnityPlayerActivity.isnothei == 0) {
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowedChangXiangGift", "true");
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsPopUpChangXiangGift", "true");
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetChangXiangGiftCostState", "true");
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetChangXiangGiftCost", "5");
                }
            }
        }
        // Same pattern as bit 13, for the price 8 and code 1.
        if (DropC.substring(DropC.length() - 15, DropC.length() - 14).equals("0")) {
//            SetIsPopUpChangXiangGift
            if(DropC.substring(DropC.length() - 14, DropC.length() - 13).equals("0") && DropC.substring(DropC.length() - 15, DropC.length() - 14).equals("0") && DropC.substring(DropC.length() - 16, DropC.length() - 15).equals("0")) {
                UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsPopUpChangXiangGift", "false");
            }
        } else {
            Log.e(TAG, "SetIsPopUpChangXiangGift 8");
            UnityPlayerActivity.jinshanpaycode = 1;
            if (UnityPlayerActivity.card_type == 1) {
                if (UnityPlayerActivity.isnothei == 0) {
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowedChangXiangGift", "true");
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsPopUpChangXiangGift", "true");
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetChangXiangGiftCostState", "true");
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetChangXiangGiftCost", "8");
                }
            }
        }
        // Same pattern for the price 10 and code 2. Being processed last, this bit's code wins
        // whenever it is set.
        if (DropC.substring(DropC.length() - 16, DropC.length() - 15).equals("0")) {
            if(DropC.substring(DropC.length() - 14, DropC.length() - 13).equals("0") && DropC.substring(DropC.length() - 15, DropC.length() - 14).equals("0") && DropC.substring(DropC.length() - 16, DropC.length() - 15).equals("0")) {
                UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsPopUpChangXiangGift", "false");
            }
        } else {
            Log.e(TAG, "SetIsPopUpChangXiangGift 10");
            UnityPlayerActivity.jinshanpaycode = 2;
            if (UnityPlayerActivity.card_type == 1) {
                if (UnityPlayerActivity.isnothei == 0) {
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowedChangXiangGift", "true");
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsPopUpChangXiangGift", "true");
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetChangXiangGiftCostState", "true");
                    UnityPlayer.UnitySendMessage("PlatformSetting", "SetChangXiangGiftCost", "10");
                }
            }
        }
        // Bit 16 clear also sends a discount event of "10". Set, it only turns the hint on; the
        // actual prices come from bits 17 to 19.
        if (DropC.substring(DropC.length() - 17, DropC.length() - 16).equals("0")) {
            Log.e(TAG, "不显示第三方支付优惠提示信息 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowThirdPartyPaymentHint", "false");
            YMUser.getInstance().SendEvent("control","Discount", "10");
        } else {
            Log.e(TAG, "折扣的第三方支付 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowThirdPartyPaymentHint", "true");
        }
        // Bits 17, 18 and 19 each call WinXinDiscount with 7, 8 or 9. If several are set, all
        // their price and text messages are sent in that order, so the 9 messages come last.
        if (DropC.substring(DropC.length() - 18, DropC.length() - 17).equals("0")) {
//            不开优惠
            Log.e(TAG, "第三方支付优惠7折 关");
        } else {
            Log.e(TAG, "第三方支付优惠7折 开");
            WinXinDiscount(7);
            YMUser.getInstance().SendEvent("control","Discount", "7");
        }
        if (DropC.substring(DropC.length() - 19, DropC.length() - 18).equals("0")) {
//            不开优惠
            Log.e(TAG, "第三方支付优惠8折 关");
        } else {
            Log.e(TAG, "第三方支付优惠8折 开");
            WinXinDiscount(8);
            YMUser.getInstance().SendEvent("control","Discount", "8");
        }
        if (DropC.substring(DropC.length() - 20, DropC.length() - 19).equals("0")) {
            Log.e(TAG, "第三方支付优惠9折 关");
        } else {
            Log.e(TAG, "第三方支付优惠9折 开");
            WinXinDiscount(9);
            YMUser.getInstance().SendEvent("control","Discount", "9");
        }
        if (DropC.substring(DropC.length() - 21, DropC.length() - 20).equals("0")) {
            Log.e(TAG, "控制三日签到 关");
            UnityPlayer.UnitySendMessage("PlatformSetting","SetIsThreeDaysSignIn", "false");
        } else {
            Log.e(TAG, "控制三日签到 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsThreeDaysSignIn", "true");
        }

    }
    /**
     * Builds a "|"-joined list of per-product prices with discount tenths applied, and sends it
     * with a matching text. At least one product is required: with zero products the string stays
     * empty and the substring call below throws StringIndexOutOfBoundsException.
     */
    public static void WinXinDiscount(int discount){
        String WinXinValue = "";
        String WinXinValue1 = "";
        Log.e("edlog", "getproductnum=" + Middle.getproductnum());
        // 按计费点依次计算折后价格，以 | 拼接
        for (int j = 1; j < (Middle.getproductnum() + 1); j++) {
            // The code must parse as a decimal integer, or parseInt throws NumberFormatException
            // and no message is sent.
            int i = Integer.parseInt(PayParams.getInstance().getLCCode(j + ""));
            float Totalgamemoneyss = (float) i / 100;
            // Values under 100 are kept. Larger ones drop everything below a whole hundred: for
            // example, 1250 becomes 12.5, then 12, then 1200.
            if (Totalgamemoneyss < 1) {
                i = (int) (Totalgamemoneyss * 100);
            } else {
                i = ((int) Totalgamemoneyss) * 100;
            }

            // Only values above 100 get the discount, truncated to an integer: 1200 with discount
            // 8 gives 12 × 8 / 10 = 9.6, so "9". Values of 100 or less are not discounted and
            // print as a double, so 100 becomes "1.0" and 50 becomes "0.5".
            if (i > 100) {
                double Value = (double) i / 100 * discount / 10;
                WinXinValue1 = (int) Value + "";
            } else {
                double Value = (double) i / 100;
                WinXinValue1 = Value + "";
            }


            WinXinValue = WinXinValue + WinXinValue1 + "|";
        }
        // Drops the trailing "|" left by the loop: "9|1.0|" becomes "9|1.0".
        WinXinValue = WinXinValue.substring(0, WinXinValue.length() - 1);
        Log.e("edlog", "WinXinValue="+WinXinValue);

        // The price list and the text are sent as two separate messages; the text embeds the
        // discount digit passed in.
        UnityPlayer.UnitySendMessage("PlatformSetting", "SetThirdPartyPaymentCost",WinXinValue );
        UnityPlayer.UnitySendMessage("PlatformSetting", "SetThirdPartyPaymentShopDiscountText", "支付宝，微信付款享受" + discount + "折优惠！");
    }
}
