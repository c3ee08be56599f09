/*
 * Tells the Unity side which platform type and pay (gift) version to use by sending string codes
 * to the PlatformSetting object. setGiftVersion picks a version from connectivity, setGiftView
 * turns that version into the code Unity receives, and noCarSet forces version 2 when no usable
 * SIM is found. Every method reads the shared UnityPlayerActivity.mContext, either directly or
 * through isOnline, so that context must be set before any call.
 */
package com.fendeno.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fendeno.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.ym.sdk.utils.SDKTools;

/**
 * 控制支付版本和游戏物品的显示
 */
public class LcControl {

    private static final String TAG = "edlog_LcControl";


    public static void noCarSet() {
        if (!SDKTools.getSimUsable(UnityPlayerActivity.mContext)) {
            Log.e(TAG, "无卡，2版本");
            setGiftView(2);
        }
    }

    /**
     * Maps card type to the platform code sent to Unity: 1 sends "0", 2 sends "2", 3 sends "1";
     * any other value sends nothing at all.
     */
    public static void setPlatformVersion(int cardtype) {
        switch (cardtype) {
            case 1:
                UnityPlayer.UnitySendMessage("PlatformSetting", "SetPlatformType", "0");
                break;
            case 2:
                UnityPlayer.UnitySendMessage("PlatformSetting", "SetPlatformType", "2");
                break;
            case 3:
                UnityPlayer.UnitySendMessage("PlatformSetting", "SetPlatformType", "1");
                break;
            default:
                break;
        }
    }

    /**
     * 设置礼包版本：联网时使用传入的版本，离线时使用2版本
     *
     * @param cardType 卡类型。1 MM ,2 联通, 3 电信
     * @param isGouMai 联网时使用的礼包版本
     */
    public static void setGiftVersion(int cardType, int isGouMai) {
        // Every card type, including the default, behaves the same way: online uses isGouMai and
        // offline falls back to version 2; only the log text differs per carrier.
        switch (cardType) {
            case 1: //mm
                if (isOnline()) {
                    setGiftView(isGouMai);
                    Log.v("YMMID", "online MM " + isGouMai);
                } else {
                    setGiftView(2);
                    Log.v("YMMID", "outline MM shenhe");
                }
                break;
            case 2://联通
                if (isOnline()) {
                    setGiftView(isGouMai);
                    Log.v("YMMID", "online Liantong " + isGouMai);
                } else {
                    setGiftView(2);
                    Log.v("YMMID", "outline liantongshenhe");
                }
                break;
            case 3://电信
                if (isOnline()) {
                    setGiftView(isGouMai);
                    Log.v("YMMID", "online dianxin " + isGouMai);
                } else {
                    setGiftView(2);
                    Log.v("YMMID", "online dianxin shenhe");
                }
                break;
            default:
                if (isOnline()) {
                    setGiftView(isGouMai);
                } else {
                    setGiftView(2);
                }
                break;
        }
    }

    public static void setGiftView(int ver) {
        Log.d(TAG, "online payversion is =    " + ver);
        String payVersion;
        // Versions 0 and 1 swap on the way to Unity (0 sends "1", 1 sends "0"), 2 and 3 pass
        // through, and any other value, such as 7, sends "2".
        switch (ver) {
            case 0:
                payVersion = "1";
                break;
            case 1:
                payVersion = "0";
                break;
            case 2:
                payVersion = "2";
                break;
            case 3:
                payVersion = "3";
                break;
            default:
                payVersion = "2";
                break;
        }
        UnityPlayer.UnitySendMessage("PlatformSetting", "SetPayVersionType", payVersion);
        Log.d("YMMID", "send payversion to unity is =    " + payVersion);
    }

    /**
     * 判断当前网络是否可用
     *
     * @return true可用 false不可用
     */
    public static boolean isOnline() {
        // Online means an active network exists and reports connected; with no active network
        // getActiveNetworkInfo returns null and the result is false.
        ConnectivityManager connMgr = (ConnectivityManager) UnityPlayerActivity.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
}
