/*
 * Static notification points for DRM session lifecycle events, each taking a listener, a window
 * index and an optional media period id. Every method body is empty, so calls have no effect and
 * the listener is never invoked.
 */
package com.prirato.sdk.core.drm;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmSessionEvents {
    /**
     * mediaPeriodId may be null here and in every other method, as annotated.
     */
    public static void notifyDrmSessionAcquired(DrmSessionEventListener listener, int windowIndex,
                                                @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /**
     * The extra state argument is accepted but ignored, like the other arguments.
     */
    public static void notifyDrmSessionAcquiredWithState(DrmSessionEventListener listener, int windowIndex,
                                                         @Nullable MediaSource.MediaPeriodId mediaPeriodId, int state) {
    }

    public static void notifyDrmKeysLoaded(DrmSessionEventListener listener, int windowIndex,
                                           @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /**
     * The exception is neither rethrown nor logged.
     */
    public static void notifyDrmSessionManagerError(DrmSessionEventListener listener, int windowIndex,
                                                    @Nullable MediaSource.MediaPeriodId mediaPeriodId, Exception exception) {
    }

    public static void notifyDrmKeysRestored(DrmSessionEventListener listener, int windowIndex,
                                             @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /**
     * Deprecated, so callers compile with a warning; it behaves like the other empty methods.
     */
    @Deprecated
    public static void notifyDrmKeysRemoved(DrmSessionEventListener listener, int windowIndex,
                                            @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void notifyDrmSessionReleased(DrmSessionEventListener listener, int windowIndex,
                                                @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }
}
