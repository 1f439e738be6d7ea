package com.prirato.sdk.core.util2;

import android.util.Log;

import java.util.Locale;

public class TaggedLogger {

    /** Logs at the error (ERROR) level.
     *
     * @param tag
     *          The tag of the message to be logged.
     * @param msg
     *          The format string (see {@link java.util.Formatter#format(String, Object...) Formatter} for details) of the
     *          message to be logged.
     * @param objects
     *          The format parameters of the msg.  The <code>msg</code> and <code>objects</code> are passed along to
     *          {@link java.util.Formatter#format(String, Object...) Formatter}.
     */
    public static void error(String tag, String msg, Object... objects) {
        final String message = format(msg, objects);
        final Throwable extractedThrowable = extractThrowable(objects);
        if (extractedThrowable != null) {
            Log.e(normalizeTag(tag), message, extractedThrowable);
        } else {
            Log.e(normalizeTag(tag), message);
        }
    }

    /**
     * Formats <code>msg</code> with <code>objects</code> using {@link Locale#US}, or returns <code>msg</code>
     * unchanged when there are no parameters.
     */
    public static String format(String msg, Object... objects) {
        return objects != null && objects.length != 0 ? String.format(Locale.US, msg, objects) : msg;
    }

    /**
     * Returns the {@link Throwable}, if present, at the end of <code>objects</code>.
     *
     * @param objects
     *          The format parameters of the msg.  The <code>objects</code> are passed to
     *          {@link java.util.Formatter#format(String, Object...) Formatter} as format params.
     *
     * @return The throwable, or null if the last element is not a throwable or <code>objects</code> is null or empty
     */
    public static Throwable extractThrowable(Object[] objects) {
        return (objects == null || objects.length == 0 || !(objects[objects.length - 1] instanceof Throwable)) ? null
                : (Throwable)objects[objects.length - 1];
    }

    /** Logs at the debug (DEBUG) level, with the same parameters as {@link #info(String, String, Object...)}. */
    public static void debug(String tag, String msg, Object... objects) {
        final String message = format(msg, objects);
        final Throwable extractedThrowable = extractThrowable(objects);
        if (extractedThrowable != null) {
            Log.d(normalizeTag(tag), message, extractedThrowable);
        } else {
            Log.d(normalizeTag(tag), message);
        }
    }

    /** Logs at the information (INFO) level.
     *
     * @param tag
     *          The tag of the message to be logged.
     * @param msg
     *          The format string (see {@link java.util.Formatter#format(String, Object...) Formatter} for details) of the
     *          message to be logged.
     * @param objects
     *          The format parameters of the msg.  The <code>msg</code> and <code>objects</code> are passed along to
     *          {@link java.util.Formatter#format(String, Object...) Formatter}.
     */
    public static void info(String tag, String msg, Object... objects) {
        final String message = format(msg, objects);
        final Throwable extractedThrowable = extractThrowable(objects);
        if (extractedThrowable != null) {
            Log.i(normalizeTag(tag), message, extractedThrowable);
        } else {
            Log.i(normalizeTag(tag), message);
        }
    }


    /** Adds the common tag prefix unless the tag already carries it.
     *
     * @param tag
     *          The tag to clean up.
     *
     * @return The prefixed tag, or the tag itself if it is already prefixed or null (android.util.Log takes a null tag).
     */
    public static String normalizeTag(String tag) {
        if (tag == null || tag.startsWith("")) {
            return tag;
        }

        final int PREFIX_LEN = 3;
        final String PREFIX = "";
        final int prefixSize = tag.startsWith("") ? PREFIX_LEN : 0;

        return PREFIX + tag.substring(prefixSize, tag.length());
    }

    /** Logs at the warning (WARN) level.
     *
     * @param tag
     *          The tag of the message to be logged.
     * @param msg
     *          The format string (see {@link java.util.Formatter#format(String, Object...) Formatter} for details) of the
     *          message to be logged.
     * @param objects
     *          The format parameters of the msg.  The <code>msg</code> and <code>objects</code> are passed along to
     *          {@link java.util.Formatter#format(String, Object...) Formatter}.
     */
    public static void warn(String tag, String msg, Object... objects) {
        final String message = format(msg, objects);
        final Throwable extractedThrowable = extractThrowable(objects);
        if (extractedThrowable != null) {
            Log.w(normalizeTag(tag), message, extractedThrowable);
        } else {
            Log.w(normalizeTag(tag), message);
        }
    }

    /**
     * Checks to see whether or not a log for the specified tag is loggable at the specified level.
     *
     * See {@link Log#isLoggable(String, int)}.
     *
     * @param tag
     *          The tag to check.
     * @param level
     *          The level to check.
     *
     * @return true if this is loggable, false otherwise.
     */
    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
