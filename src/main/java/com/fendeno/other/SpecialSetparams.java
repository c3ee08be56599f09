/*
 * Sends one game-specific setting to the PlatformSetting Unity object, chosen by app_name in the
 * same way as the payment remapping. The outcome depends only on the app name, the carrier type
 * and isjidi; names not listed send nothing.
 */
package com.fendeno.other;

import android.app.Activity;

import com.fendeno.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.ym.sdk.lcn.R;
import com.ym.sdk.lcsdk.TelephoneUtils;
import com.ym.sdk.utils.SDKTools;

/**
 * 用来调整某些游戏指定命令的乱
 */
public class SpecialSetparams {
    private static final String TAG = "edlog_SpecialSetparams";
    public static void SpecialGame(Activity mContext, int Setparams_value,
                                            int Setparams_one, int Setparams_two,
                                            int Setparams_three, int Setparams_four,
                                            int Setparams_five, int Setparams_six,
                                            int Setparams_seven, int Setparams_eight,
                                            int Setparams_nine, int Setparams_ten,
                                            int Setparams_eleven, int Setparams_twelve,
                                            int SetparamsCardType)
    {
        String game = mContext.getString(R.string.app_name);
        int type = TelephoneUtils.getProvidersType(mContext);
        boolean isHaveSIMCard = SDKTools.getSimUsable(mContext);
        // When the name contains HD its last two characters are dropped before matching, so a name
        // ending in HD selects its base case.
        if(game.contains("HD")){
        	game = game.substring(0, game.length()-2);
        }
        switch (game){
            case "奥特超人大战僵尸":
                UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsUsedThirdPartyPayment", "false");
                break;
            case "热血奥特超人骑士联赛":
                UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowedMonthCardGift", "false");
                break;
            case "猪猪侠之传奇车神":
            	// This setting is sent only when the carrier type is 1 and isjidi is 1; otherwise
            	// this case does nothing.
            	if (game.equals("猪猪侠之传奇车神")&&type==1&&UnityPlayerActivity.UnityPlayerActivity_isjidi==1){
            			UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsMiGuPay", "true");
            	}
            	
            	break;
        }
    }
}
