/*
 * Returns a fixed constant as the bitrate estimate, without reading the meter that is passed in.
 */
package com.prirato.sdk.core.upstream;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class BandwidthEstimates {

    public static long getBitrateEstimate(BandwidthMeter bandwidthMeter) {
        return -9223372036854775807L;
    }
}
