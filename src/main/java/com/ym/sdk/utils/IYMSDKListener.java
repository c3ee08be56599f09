/*
 * Receives a result code, such as those in Code, together with a message.
 */
package com.ym.sdk.utils;

public interface IYMSDKListener {
void onResult(int code,String msg);

}
