package com.quiz.party.aboutu.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.widget.ImageView;

import com.prirato.sdk.core.quiz.StartupImport;
import com.quiz.party.aboutu.R;
import com.quiz.party.aboutu.main.MainActivity;
import com.quiz.party.aboutu.main.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void theMusicSwitchOnTheMeTabTogglesTheMusicService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        main.findViewById(R.id.tabMe).performClick();
        ShadowLooper.idleMainLooper();
        // the music switch shares its hidden store key with the quiz import's writes
        StartupImport.await();
        ImageView music = main.findViewById(R.id.ivMusic);
        boolean wasOn = service.isMusicEnabled();
        assertEquals(wasOn ? R.drawable.voice_n : R.drawable.voice_u, shadowOf(music.getDrawable()).getCreatedFromResId());

        music.performClick();

        assertNotEquals(wasOn, service.isMusicEnabled());
        assertEquals(wasOn ? R.drawable.voice_u : R.drawable.voice_n, shadowOf(music.getDrawable()).getCreatedFromResId());
    }
}
