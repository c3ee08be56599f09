/*
 * Formats log messages with no header and no footer, returning null for both, and passes every
 * message line through unchanged regardless of its position.
 */
package com.orhanobut.logger.helper.formatter;

import android.support.annotation.Nullable;

import com.orhanobut.logger.helper.AbsLogFormatter;

public class DefaultLogFormatter extends AbsLogFormatter {
    @Nullable
    @Override
    protected String getMsgHeader() {
        return null;
    }

    @Nullable
    @Override
    protected String getMsgFooter() {
        return null;
    }

    @Nullable
    @Override
    protected String getFormatMsgLine(final String message, final int line, final int lineCount) {
        return message;
    }
}
