/*
 * Mutable static settings shared across the SDK; AppContextHolder.setContext reads
 * useContextWrapper.
 */
package com.prirato.sdk.core.util2;

public class SdkConfig {
    public static boolean useContextWrapper;
    public static int level;
    public static String[] excludedKeys = new String[0];
    public static String[] includedKeys = new String[0];
}
