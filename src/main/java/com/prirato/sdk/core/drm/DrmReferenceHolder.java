/*
 * Static holder whose reset method does nothing; loading the class only reads the empty session
 * reference.
 */
package com.prirato.sdk.core.drm;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmReferenceHolder {
    static {
        DrmSessionManager.DrmSessionReference ref = DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void reset() {
    }
}
