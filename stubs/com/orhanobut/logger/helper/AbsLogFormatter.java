// Stand-in for the logger library's formatter base (its library is not served): the members DefaultLogFormatter overrides.
package com.orhanobut.logger.helper;

public abstract class AbsLogFormatter {

    protected abstract String getMsgHeader();

    protected abstract String getMsgFooter();

    protected abstract String getFormatMsgLine(String message, int line, int lineCount);
}
