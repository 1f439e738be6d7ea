package com.prirato.sdk.core.playtime;

import android.content.Context;
import android.util.Log;

import com.quiz.party.aboutu.base.app.BaseApplication;

import java.io.File;
import java.io.FileWriter;

/**
 * The playtime helpers' debug log. Each line goes to the in-house debug log (util.DebugLogger); while
 * debug mode is on it is also appended to a log file, which DebugReport reads and clears.
 */
final class DebugLogger {

    private DebugLogger() {}

    /** Debug mode of the in-house debug log. */
    static boolean isEnabled() {
        return com.prirato.sdk.core.util.DebugLogger.isDebugEnabled();
    }

    static File getLogFile() {
        Context context = BaseApplication.getAppContext();
        return new File(context.getFilesDir(), "playtime_debug.log");
    }

    static void logInfo(String tag, String message) {
        com.prirato.sdk.core.util.DebugLogger.logInfo(tag, message);
        append("I", tag, message);
    }

    static void logWarning(String tag, String message) {
        com.prirato.sdk.core.util.DebugLogger.logWarning(tag, message);
        append("W", tag, message);
    }

    static void logError(String tag, String message, Throwable error) {
        com.prirato.sdk.core.util.DebugLogger.logError(tag, message + ": " + error);
        append("E", tag, message + "\n" + Log.getStackTraceString(error));
    }

    static void logException(String tag, Exception error) {
        logError(tag, "Exception", error);
    }

    private static synchronized void append(String level, String tag, String message) {
        if (!isEnabled()) {
            return;
        }
        try (FileWriter writer = new FileWriter(getLogFile(), true)) {
            writer.write(level + "/" + tag + ": " + message + "\n");
        } catch (Exception ignored) {
        }
    }
}
