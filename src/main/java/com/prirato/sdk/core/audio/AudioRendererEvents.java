/*
 * Static entry points that each take an ExoPlayer audio renderer listener and the details of one
 * renderer event: error, decoder initialized or released, enabled or disabled, input format
 * change, position advancing, codec error, underrun and skip-silence change. Every body is empty,
 * so a call has no effect and the listener is never invoked.
 */
package com.prirato.sdk.core.audio;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class AudioRendererEvents {

    public static void notifyAudioRendererError(AudioRendererEventListener listener, Exception e) {
    }

    public static void notifyAudioDecoderInitialized(AudioRendererEventListener listener, String decoderName,
                                                     long initializedTimestampMs,
                                                     long initializationDurationMs) {
    }

    public static void notifyAudioDecoderReleased(AudioRendererEventListener listener, String decoderName) {
    }

    public static void notifyAudioEnabled(AudioRendererEventListener listener, DecoderCounters counters) {
    }

    public static void notifyAudioDisabled(AudioRendererEventListener listener, DecoderCounters counters) {
    }

    /**
     * Marked deprecated. The variant below takes the same listener and format plus a
     * DecoderReuseEvaluation, which may be null, and is just as empty.
     */
    @Deprecated
    public static void notifyAudioInputFormatChanged(AudioRendererEventListener listener, Format format) {
    }

    public static void notifyAudioInputFormatChangedWithReuse(AudioRendererEventListener listener, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void notifyAudioPositionAdvancing(AudioRendererEventListener listener, long playoutStartSystemTimeMs) {
    }

    public static void notifyAudioCodecError(AudioRendererEventListener listener, Exception audioCodecError) {
    }

    public static void notifyAudioUnderrun(AudioRendererEventListener listener, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    public static void notifySkipSilenceChanged(AudioRendererEventListener listener, boolean skipSilenceEnabled) {
    }
}
