/*
 * Session helpers: the placeholder check always answers false, and replaceSession swaps references
 * by acquiring the new session before releasing the old one.
 */
package com.prirato.sdk.core.drm;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionUtil {
    public static boolean isPlaceholderSession(DrmSession session) {
        return false;
    }

    public static void replaceSession(@Nullable DrmSession session, @Nullable DrmSession other) {
        // Identical references, including both null, need no change.
        if (session == other) {
            return;
        }
        // Both calls pass null as the event dispatcher, and each side is skipped when it is null.
        if (other != null) {
            other.acquire(null);
        }
        if (session != null) {
            session.release(null);
        }
    }
}
