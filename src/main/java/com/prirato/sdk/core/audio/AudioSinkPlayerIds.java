/*
 * Single static hook that takes an AudioSink and a PlayerId. Its body is empty, so the sink is
 * left unchanged, and a null id is accepted.
 */
package com.prirato.sdk.core.audio;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkPlayerIds {

    public static void setAudioSinkPlayerId(AudioSink audioSink, @Nullable PlayerId playerId) {

    }
}
