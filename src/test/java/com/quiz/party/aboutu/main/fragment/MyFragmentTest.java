package com.quiz.party.aboutu.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.R;
import com.quiz.party.aboutu.main.MainActivity;
import com.quiz.party.aboutu.main.service.MusicService;
import com.quiz.party.aboutu.main.service.MusicTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void theMusicPlaysWhileSwitchedOnOnTheMeTabAndPausesWhileTheHostIsInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the music switch shares its hidden store key with the quiz import's writes: wait for them, then switch it on
        StartupImport.await();
        MmkvStore.Companion.encodeBoolean(StringLookup.lookup(""), true);
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        MusicTrack.register(app);
        ServiceController<MusicService> music = Robolectric.buildService(MusicService.class).create();
        MusicService service = music.get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(service.isMusicEnabled());
        assertTrue(player[0].isPlaying());
        assertTrue(player[0].isLooping());

        // the host in the background pauses the track, back in front resumes it
        host.pause();
        assertFalse(player[0].isPlaying());
        host.resume();
        assertTrue(player[0].isPlaying());

        MainActivity main = host.get();
        main.findViewById(R.id.tabMe).performClick();
        ShadowLooper.idleMainLooper();
        ImageView switchView = main.findViewById(R.id.ivMusic);
        assertEquals(R.drawable.voice_n, shadowOf(switchView.getDrawable()).getCreatedFromResId());

        switchView.performClick();
        assertFalse(service.isMusicEnabled());
        assertFalse(player[0].isPlaying());
        assertEquals(R.drawable.voice_u, shadowOf(switchView.getDrawable()).getCreatedFromResId());
        // switched off, it stays silent when the host comes back to the front
        host.pause().resume();
        assertFalse(player[0].isPlaying());

        switchView.performClick();
        assertTrue(player[0].isPlaying());

        // the player goes with the service
        music.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
    }
}
