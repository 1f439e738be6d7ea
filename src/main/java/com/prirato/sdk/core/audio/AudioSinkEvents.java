/*
 * Static hooks for AudioSink listener events: sink error, position discontinuity, and offload
 * buffer emptying or full. All four bodies are empty, so nothing reaches the listener.
 */
package com.prirato.sdk.core.audio;

import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkEvents {

    public static void notifyAudioSinkError(AudioSink.Listener listener, Exception audioSinkError) {
    }

    public static void notifyPositionDiscontinuity(AudioSink.Listener listener) {
    }

    public static void notifyOffloadBufferEmptying(AudioSink.Listener listener, long bufferEmptyingThresholdUs) {
    }

    public static void notifyOffloadBufferFull(AudioSink.Listener listener, long bufferEmptyingThresholdUs) {
    }

}
