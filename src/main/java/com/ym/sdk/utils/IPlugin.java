/*
 * Base plugin contract that lets callers ask, by name, whether an implementation supports a
 * method.
 */
package com.ym.sdk.utils;

public interface IPlugin {

    /**
     * 当前对象是否支持某方法
     */
    boolean isSupportMethod(String methodName);
}
