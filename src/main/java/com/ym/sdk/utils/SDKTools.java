/*
 * Helpers that check whether the SIM is ready and read an asset file as UTF-8 text.
 */
package com.ym.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SDKTools {

    public static boolean getSimUsable(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts; absent, locked or unknown states and a missing service all
        // give false.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * assets 下文件的文本内容(UTF-8)，读取失败时返回 null
     */
    public static String getAssetConfigs(Context context, String assetName) {
        try {
            InputStream in = context.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Collects the raw bytes first, so multi-byte UTF-8 characters split across
                // 4096-byte reads are decoded whole.
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
