/*
 * Appends an exception's stack trace to the caller's partly built message, changing that builder
 * in place, and writes the whole text through Logger2.debug.
 */
package com.prirato.sdk.core.nativead;

import android.util.Log;

import com.prirato.sdk.core.common.Logger2;

// 异常“日志”打印封装
public final class ExceptionLogger {

    public static void logException(Exception ex, StringBuilder msgBuilder) {
        msgBuilder.append(Log.getStackTraceString(ex));
        Logger2.debug(msgBuilder.toString());
    }

}
