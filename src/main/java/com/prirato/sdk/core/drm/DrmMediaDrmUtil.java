/*
 * Takes a media DRM, session id and player id; the method body is empty, so calls have no effect.
 */
package com.prirato.sdk.core.drm;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

public final class DrmMediaDrmUtil {
    public static void setPlayerId(ExoMediaDrm drm, byte[] sessionId, PlayerId playerId) {
    }
}
