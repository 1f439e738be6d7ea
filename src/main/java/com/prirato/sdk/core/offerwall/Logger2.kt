/*
 * Writes debug lines under one tag, each prefixed with the calling frame's file, line and method.
 * Both log methods check Log.isLoggable first, so the stack walk in getCallerInfo runs only when
 * debug logging is enabled for the tag.
 */
package com.prirato.sdk.core.offerwall

import android.util.Log
import com.prirato.sdk.core.strings.StringLookup

object Logger2 {

    private val TAG = StringLookup.lookup("")
    private val messagePrefix = StringLookup.lookup("")

    fun log(message: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            val caller = getCallerInfo()
            Log.d(TAG, caller + message)
        }
    }

    fun logWithDetail(message: String, detailedInfo: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            val caller = getCallerInfo()
            // The message comes before the caller text here, the reverse of log, with looked-up
            // separators between the parts.
            Log.d(TAG, StringLookup.lookup("") + message + StringLookup.lookup("") + caller + detailedInfo)
        }
    }

    // Describes the frame that called log/logWithDetail: file, line and method.
    fun getCallerInfo(): String {
        var callerInfo = ""
        val stackInfo = arrayOf("", "", "")
        val stackTraces = Thread.currentThread().stackTrace
        // Frame 4 is taken as the caller of log, and on a shorter stack the result stays empty.
        if (stackTraces.size > 4) {
            stackInfo[0] = stackTraces[4].fileName
            stackInfo[1] = stackTraces[4].methodName
            stackInfo[2] = stackTraces[4].lineNumber.toString()
            // The line number directly follows the file name, with no separator between them.
            callerInfo = stackInfo[0] + stackInfo[2] + StringLookup.lookup("") + stackInfo[1] + " "
        }
        return callerInfo
    }
}
