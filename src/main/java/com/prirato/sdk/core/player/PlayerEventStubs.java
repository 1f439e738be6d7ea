/*
 * Supplies static methods with empty bodies, one for each player analytics callback, so a caller
 * can forward any callback here and have it ignored. No method reads its arguments, keeps state or
 * returns a value, so call order, repetition and thread do not matter. Several callbacks appear
 * twice: an older deprecated signature next to its current one, and both forms are equally empty.
 * Event types are passed through unread, so changing one only affects these signatures.
 */
package com.prirato.sdk.core.player;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h;
import com.applovin.exoplayer2.g.a_2;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.m.o;
import com.applovin.exoplayer2.v;

import java.io.IOException;

/**
 * Empty bodies for the player analytics listener callbacks; each takes the listener as its first argument.
 */
public final class PlayerEventStubs {

  /**
   * decoderReuseEvaluation may be null; the body never touches it, so no null check is needed
   * here.
   */
  public static void onAudioInputFormatChanged(b listener, b.a eventTime, v format,
                                               @Nullable h decoderReuseEvaluation) {}

  /**
   * The exception is neither logged nor rethrown, so codec errors routed here are dropped
   * silently.
   */
  public static void onAudioCodecError(b listener, b.a eventTime, Exception error) {}

  public static void onRenderedFirstFrame(b listener, b.a eventTime, Object output,
                                          long renderTimeMs) {}

  public static void onAudioDecoderReleased(b listener, b.a eventTime, String decoderName) {}

  /**
   * Deprecated form without initializedTimestampMs; the five-argument overload below adds that
   * parameter, and both do nothing.
   */
  @Deprecated
  public static void onAudioDecoderInitialized(b listener, b.a eventTime, String decoderName,
                                               long initializationDurationMs) {}

  public static void onAudioDecoderInitialized(b listener, b.a eventTime, String decoderName,
                                               long initializedTimestampMs,
                                               long initializationDurationMs) {}

  public static void onIsLoadingChanged(b listener, b.a eventTime, boolean isLoading) {}

  /**
   * Deprecated combined form; onPlayWhenReadyChanged and onPlaybackStateChanged below split the
   * same two values into separate empty callbacks.
   */
  @Deprecated
  public static void onPlayerStateChanged(b listener, b.a eventTime, boolean playWhenReady,
                                          int state) {}

  /**
   * The only callback that takes the player and an event set instead of an event time.
   */
  public static void onEvents(b listener, an player, b.b_2 events) {}

  @Deprecated
  public static void onMediaPeriodCreated(b listener, b.a eventTime) {}

  public static void onAudioSessionIdChanged(b listener, b.a eventTime, int audioSessionId) {}

  public static void onAudioUnderrun(b listener, b.a eventTime, int bufferSize,
                                     long bufferSizeMs, long elapsedSinceLastFeedMs) {}

  /**
   * Deprecated track-type form; the audio- and video-specific enable and disable methods carry the
   * same counters without trackType.
   */
  @Deprecated
  public static void onDecoderDisabled(b listener, b.a eventTime, int trackType,
                                       e_2 decoderCounters) {}

  public static void onAudioDisabled(b listener, b.a eventTime, e_2 decoderCounters) {}

  public static void onLoadCanceled(b listener, b.a eventTime, j loadEventInfo,
                                    m mediaLoadData) {}

  /**
   * Deprecated form without decoderReuseEvaluation; the four-argument overload above takes it.
   */
  @Deprecated
  public static void onAudioInputFormatChanged(b listener, b.a eventTime, v format) {}

  public static void onVideoInputFormatChanged(b listener, b.a eventTime, v format,
                                               @Nullable h decoderReuseEvaluation) {}

  public static void onAudioSinkError(b listener, b.a eventTime, Exception error) {}

  public static void onVideoDecoderReleased(b listener, b.a eventTime, String decoderName) {}

  /**
   * Deprecated form without initializedTimestampMs, matching the pattern of the audio decoder
   * pair.
   */
  @Deprecated
  public static void onVideoDecoderInitialized(b listener, b.a eventTime, String decoderName,
                                               long initializationDurationMs) {}

  public static void onVideoDecoderInitialized(b listener, b.a eventTime, String decoderName,
                                               long initializedTimestampMs,
                                               long initializationDurationMs) {}

  public static void onIsPlayingChanged(b listener, b.a eventTime, boolean isPlaying) {}

  public static void onPlayWhenReadyChanged(b listener, b.a eventTime, boolean playWhenReady,
                                            int reason) {}

  @Deprecated
  public static void onMediaPeriodReleased(b listener, b.a eventTime) {}

  public static void onPlaybackStateChanged(b listener, b.a eventTime, int state) {}

  public static void onAudioEnabled(b listener, b.a eventTime, e_2 decoderCounters) {}

  @Deprecated
  public static void onReadingStarted(b listener, b.a eventTime) {}

  public static void onLoadCompleted(b listener, b.a eventTime, j loadEventInfo,
                                     m mediaLoadData) {}

  public static void onVolumeChanged(b listener, b.a eventTime, float volume) {}

  public static void onDrmSessionManagerError(b listener, b.a eventTime, Exception error) {}

  public static void onRepeatModeChanged(b listener, b.a eventTime, int repeatMode) {}

  public static void onShuffleModeChanged(b listener, b.a eventTime, boolean shuffleModeEnabled) {}

  public static void onSurfaceSizeChanged(b listener, b.a eventTime, int width, int height) {}

  public static void onDrmKeysLoaded(b listener, b.a eventTime) {}

  /**
   * Deprecated form with separate width, height, rotation and pixel ratio; the overload near the
   * end takes a single video size object instead.
   */
  @Deprecated
  public static void onVideoSizeChanged(b listener, b.a eventTime, int width, int height,
                                        int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

  /**
   * Deprecated form that carries only the reason; the overload further down also receives the old
   * and new positions.
   */
  @Deprecated
  public static void onPositionDiscontinuity(b listener, b.a eventTime, int reason) {}

  public static void onDroppedVideoFrames(b listener, b.a eventTime, int droppedFrames,
                                          long elapsedMs) {}

  public static void onVideoDisabled(b listener, b.a eventTime, e_2 decoderCounters) {}

  public static void onBandwidthEstimate(b listener, b.a eventTime, int totalLoadTimeMs,
                                         long totalBytesLoaded, long bitrateEstimate) {}

  public static void onVideoCodecError(b listener, b.a eventTime, Exception error) {}

  @Deprecated
  public static void onDecoderEnabled(b listener, b.a eventTime, int trackType,
                                      e_2 decoderCounters) {}

  /**
   * Deprecated name for the same event as onIsLoadingChanged above; both ignore isLoading.
   */
  @Deprecated
  public static void onLoadingChanged(b listener, b.a eventTime, boolean isLoading) {}

  /**
   * Deprecated track-type form of the audio and video input format callbacks.
   */
  @Deprecated
  public static void onDecoderInputFormatChanged(b listener, b.a eventTime, int trackType,
                                                 v format) {}

  public static void onDrmKeysRemoved(b listener, b.a eventTime) {}

  /**
   * Deprecated track-type form of the audio and video decoder initialized callbacks.
   */
  @Deprecated
  public static void onDecoderInitialized(b listener, b.a eventTime, int trackType,
                                          String decoderName, long initializationDurationMs) {}

  public static void onDrmSessionAcquired(b listener, b.a eventTime, int state) {}

  public static void onAudioPositionAdvancing(b listener, b.a eventTime,
                                              long playoutStartSystemTimeMs) {}

  public static void onSkipSilenceEnabledChanged(b listener, b.a eventTime,
                                                 boolean skipSilenceEnabled) {}

  public static void onVideoFrameProcessingOffset(b listener, b.a eventTime,
                                                  long totalProcessingOffsetUs, int frameCount) {}

  public static void onDrmKeysRestored(b listener, b.a eventTime) {}

  /**
   * mediaItem may be null, which the empty body accepts.
   */
  public static void onMediaItemTransition(b listener, b.a eventTime,
                                           @Nullable ab mediaItem, int reason) {}

  public static void onTimelineChanged(b listener, b.a eventTime, int reason) {}

  public static void onMetadata(b listener, b.a eventTime, ac metadata) {}

  public static void onDrmSessionReleased(b listener, b.a eventTime) {}

  public static void onPlayerError(b listener, b.a eventTime, ak error) {}

  public static void onSeekStarted(b listener, b.a eventTime) {}

  public static void onPlaybackParametersChanged(b listener, b.a eventTime,
                                                 am playbackParameters) {}

  public static void onAvailableCommandsChanged(b listener, b.a eventTime,
                                                an.a availableCommands) {}

  public static void onPositionDiscontinuity(b listener, b.a eventTime,
                                             an.e_2 oldPosition,
                                             an.e_2 newPosition,
                                             int reason) {}

  public static void onVideoEnabled(b listener, b.a eventTime, e_2 decoderCounters) {}

  public static void onMediaMetadataChanged(b listener, b.a eventTime, a_2 mediaMetadata) {}

  /**
   * The second argument is written with its full package because another class with the same
   * simple name is already imported.
   */
  public static void onTracksChanged(b listener, b.a eventTime, ad trackGroups,
                                     com.applovin.exoplayer2.j.h trackSelections) {}

  public static void onLoadStarted(b listener, b.a eventTime, j loadEventInfo,
                                   m mediaLoadData) {}

  /**
   * The IOException and wasCanceled flag are discarded, so load failures routed here leave no
   * trace.
   */
  public static void onLoadError(b listener, b.a eventTime, j loadEventInfo,
                                 m mediaLoadData, IOException error, boolean wasCanceled) {}

  public static void onDownstreamFormatChanged(b listener, b.a eventTime, m mediaLoadData) {}

  public static void onVideoSizeChanged(b listener, b.a eventTime, o videoSize) {}

  /**
   * Deprecated form without decoderReuseEvaluation; its current overload sits with the other video
   * input callbacks.
   */
  @Deprecated
  public static void onVideoInputFormatChanged(b listener, b.a eventTime, v format) {}
}
