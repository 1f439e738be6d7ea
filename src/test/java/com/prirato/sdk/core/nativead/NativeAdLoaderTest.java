package com.prirato.sdk.core.nativead;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.quiz.party.aboutu.ui.screens.SimpleContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {

    private int loaded;

    // an ad that arrives after its activity finished does not block the next load of that placement
    @Test
    public void anAdForAFinishedActivityLetsTheNextLoadRun() {
        Activity first = Robolectric.buildActivity(SimpleContentActivity.class).setup().get();
        AdCrazySDK.get().init(first.getApplication());
        NativeAdLoader loader = new NativeAdLoader();
        loader.loadAd(first, null, "nat-gone", 0, 0, 0, null, false);
        first.finish();
        ShadowLooper.idleMainLooper();

        Activity second = Robolectric.buildActivity(SimpleContentActivity.class).setup().get();
        loader.loadAd(second, null, "nat-gone", 0, 0, 0, new AdListener() {
            @Override public void onLoaded() { loaded++; }
        }, false);
        ShadowLooper.idleMainLooper();

        assertEquals(1, loaded);
    }
}
