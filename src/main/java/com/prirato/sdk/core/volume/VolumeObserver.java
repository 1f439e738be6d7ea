/*
 * Reports the music stream volume as a fraction to a listener whenever system settings change and
 * the fraction differs from the last one sent. register() reads and reports the current value
 * once, then subscribes to every system-settings URI, including descendants. Each onChange
 * re-reads the volume and its maximum, converts them through the calculator, and notifies the
 * listener only on change. lastRatio is the only mutable state, and callbacks continue until
 * unregister() is called.
 */
package com.prirato.sdk.core.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeRatioCalculator calculator;
    public final VolumeChangeListener listener;

    public float lastRatio;

    public VolumeObserver(Handler handler, Context context, VolumeRatioCalculator calculator, VolumeChangeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.calculator = calculator;
        this.listener = listener;
    }

    public void register() {
        // Reading before subscribing gives the listener an initial value even if no setting ever
        // changes afterwards.
        this.lastRatio = readVolumeRatio();
        notifyListener();
        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newRatio = readVolumeRatio();
        // Any system-settings change, not only volume, triggers onChange; this check suppresses
        // those unrelated changes.
        if (isDifferent(newRatio)) {
            lastRatio = newRatio;
            notifyListener();
        }
    }

    public final float readVolumeRatio() {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return calculator.ratio(current, max);
    }

    public final boolean isDifferent(float newRatio) {
        return newRatio != lastRatio;
    }

    public final void notifyListener() {
        listener.onVolumeRatioChanged(lastRatio);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }
}
