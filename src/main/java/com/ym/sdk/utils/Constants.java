/*
 * Holds plugin type numbers, a mutable payover flag and a log tag. PLUGIN_TYPE_USER and
 * PLUGIN_TYPE_PAY match the PLUGIN_TYPE values in IUser and IPay.
 */
package com.ym.sdk.utils;

public class Constants {

    public static final int PLUGIN_TYPE_USER = 1;       // 用户接入
    public static final int PLUGIN_TYPE_PAY = 2;        // 支付接入
    public static final int PLUGIN_TYPE_ANALYTICS = 3;  // 统计接入
    public static boolean payover = true;
    public static final String TAG = "YMMID";
}
