package com.prirato.sdk.core.n2;

/**
 * Resolves the path of a file that the helpers read.
 */
public final class PathProvider {
    private PathProvider() {
    }

    // The callers pass the whole path.
    public static String getPath(String path) {
        return path;
    }
}
