// Stand-in for Adjust's log level (not served here): only the constant callers use.
package com.adjust.sdk;

public enum LogLevel {
    SUPRESS
}
