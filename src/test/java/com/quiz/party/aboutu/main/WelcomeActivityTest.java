package com.quiz.party.aboutu.main;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.base.advertise.AdManager;
import com.quiz.party.aboutu.ui.screens.SimpleContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstLaunchGoesToMainWithoutAnAd() throws Exception {
        StartupImport.await();
        // the first-launch flag still at its default
        MmkvStore.Companion.encodeBoolean(StringLookup.lookup(""), true);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.getBinding().splashAdContainer.getVisibility());
    }

    @Test
    public void laterLaunchShowsTheSplashAdAndGoesToMainWhenItCloses() throws Exception {
        StartupImport.await();
        SimpleContentActivity host = Robolectric.buildActivity(SimpleContentActivity.class).setup().get();
        AdManager.init(host);
        AdCrazySDK.get().applyConfig("{\"units\":[{\"unitId\":\"ins-1\",\"type\":\"INS\",\"source\":\"MAX\"}]}");
        MmkvStore.Companion.putBoolean(StringLookup.lookup(""), false);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        ShadowLooper.idleMainLooper(1, SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(View.VISIBLE, splash.getBinding().splashAdContainer.getVisibility());
    }
}
