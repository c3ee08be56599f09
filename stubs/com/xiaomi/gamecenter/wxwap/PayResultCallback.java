// Stand-in for the Xiaomi game centre's WeChat pay callback.
package com.xiaomi.gamecenter.wxwap;

public interface PayResultCallback {
    void onError(int code, String msg);

    void onSuccess(String cpOrderId);
}
