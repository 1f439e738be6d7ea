package com.quiz.party.aboutu.main.service;

import android.content.Context;

import com.quiz.party.aboutu.R;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Test helper, the host's part: Robolectric's media player decodes no file, so it is told of the music track
 * before MusicService opens it (MediaPlayer.create names the track by its resource URI). The track is half a
 * second long, but Robolectric 4.18.1 schedules each pass of a looping track twice, so passes double until a
 * run that idles for seconds hangs; it is told a length of a minute, longer than any run idles.
 */
public final class MusicTrack {

    private MusicTrack() {
    }

    public static void register(Context context) {
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.background_music),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }
}
