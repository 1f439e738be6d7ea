/*
 * Receives the music volume as a fraction between 0 and 1.
 */
package com.prirato.sdk.core.volume;

public interface VolumeChangeListener {
    void onVolumeRatioChanged(float ratio);
}
