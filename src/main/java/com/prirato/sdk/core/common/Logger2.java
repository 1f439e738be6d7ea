/*
 * Writes debug logs under a shared tag, each message prefixed with the file, line number and
 * method taken from a stack frame of the calling code.
 */
package com.prirato.sdk.core.common;

import android.util.Log;

import com.prirato.sdk.core.codec.StringDecoder;

public final class Logger2 {

    public static String tag = StringDecoder.decode("");

    /**
     * Logs at debug level, prefixed with the caller's file, line and method.
     */
    public static void debug(String message) {
        // Nothing is built unless the tag is enabled for DEBUG, so disabled logging skips the
        // stack walk.
        if(Log.isLoggable(tag, Log.DEBUG)) {
            String[] arrayOfString = new String[] {"", "", ""};
            StackTraceElement[] arrayOfStackTraceElement = Thread.currentThread().getStackTrace();
            String fileName = "";
            // Frame 4 is taken as the source to name. On a stack of four or fewer frames the
            // message is logged with no prefix.
            if(arrayOfStackTraceElement.length > 4) {
                arrayOfString[0] = arrayOfStackTraceElement[4].getFileName();
                arrayOfString[1] = arrayOfStackTraceElement[4].getMethodName();
                arrayOfString[2] = String.valueOf(arrayOfStackTraceElement[4].getLineNumber());
                fileName = StringDecoder.decode("") + arrayOfString[0] + StringDecoder.decode("") + arrayOfString[2] + StringDecoder.decode("") + arrayOfString[1] + " ";
            }
            message = fileName + message;
            Log.d(tag, message);
        }
    }
}
