/*
 * Converts a volume and its maximum to a 0–1 fraction, e.g. 7 of 15 gives 0.467.
 */
package com.prirato.sdk.core.volume;

public class VolumeRatioCalculator {

    public float ratio(int current, int max) {
        if (current <= 0 || max <= 0) {
            return 0.0f;
        }
        float ratio = (current * 1.0f) / max;
        if (ratio > 1.0f) {
            ratio = 1.0f;
        }
        return ratio;
    }
}
