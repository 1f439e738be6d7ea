/*
 * Static helpers around a DrmSessionManager: prepare and release do nothing, acquiring a reference
 * always yields the empty reference, and a deprecated getter returns the unsupported-DRM manager
 * constant.
 */
package com.prirato.sdk.core.drm;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmSessionManagerUtil {
    static {
        DrmSessionManager drm = DrmSessionManager.DRM_UNSUPPORTED;
    }

    public static void prepareDrmSessionManager(DrmSessionManager drm) {
    }

    public static void releaseDrmSessionManager(DrmSessionManager drm) {
    }

    /**
     * The manager, dispatcher and format are ignored; the result is always the empty reference.
     */
    public static DrmSessionManager.DrmSessionReference acquireSessionReference(
            DrmSessionManager drm, @Nullable DrmSessionEventListener.EventDispatcher dispatcher, Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    @Deprecated
    public static DrmSessionManager getUnsupportedDrmSessionManager() {
        return DrmSessionManager.DRM_UNSUPPORTED;
    }
}
