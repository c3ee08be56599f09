/*
 * Declares a sink that prints one log message with a level, tag and optional throwable.
 */
package com.orhanobut.logger.helper;

import android.support.annotation.Nullable;

public interface ILogPrinter {
    void println(int level, String tag, String msg, @Nullable Throwable t);
}
