package com.quiz.party.aboutu.base.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.prirato.sdk.core.ad.AdCallback;
import com.quiz.party.aboutu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    private final AdCallback recorder = new AdCallback() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdStart() {
            events.add("start");
        }

        @Override
        public void onAdReward() {
            events.add("reward");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdFailed() {
            events.add("failed");
        }
    };

    @Before
    public void startAds() {
        activity = Robolectric.buildActivity(com.quiz.party.aboutu.ui.screens.SimpleContentActivity.class).setup().get();
        AdManager.init(activity);
        AdCrazySDK.get().applyConfig("{\"units\":["
                + "{\"unitId\":\"ins-1\",\"type\":\"INS\",\"source\":\"MAX\"},"
                + "{\"unitId\":\"vid-1\",\"type\":\"VIDEO\",\"source\":\"MAX\"},"
                + "{\"unitId\":\"nat-1\",\"type\":\"NATIVE\",\"source\":\"MAX\"}]}");
    }

    @Test
    public void interstitialReachesTheCallerLoadedShownClosed() {
        AdManager.loadInterstitial(activity, "ins-1", recorder);
        ShadowLooper.idleMainLooper();
        assertTrue(AdManager.showInterstitial(activity, "ins-1", recorder));
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("loaded", "start", "closed"), events);
    }

    @Test
    public void rewardedAdRewardsWhenItClosesAfterShowing() {
        AdManager.loadRewarded(activity, "vid-1", recorder);
        ShadowLooper.idleMainLooper();
        assertTrue(AdManager.isAdReady(activity, "vid-1"));
        assertTrue(AdManager.showRewarded(activity, "vid-1", recorder));
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("loaded", "start", "reward", "closed"), events);
    }

    @Test
    public void nativeAdLandsInItsContainer() {
        FrameLayout container = new FrameLayout(activity);
        AdManager.showNativeAd(activity, container, "nat-1", R.layout.ad_native_small, recorder);
        ShadowLooper.idleMainLooper();

        assertEquals(1, container.getChildCount());
        assertTrue(events.contains("loaded"));
    }

    @Test
    public void anAdmobNativeAdLandsInItsContainerAndIsReportedOnce() {
        AdCrazySDK.get().applyConfig("{\"units\":[{\"unitId\":\"nat-2\",\"type\":\"NATIVE\",\"source\":\"Admob\"}]}");
        FrameLayout container = new FrameLayout(activity);
        AdManager.showNativeAd(activity, container, "nat-2", R.layout.ad_native_small, recorder);
        ShadowLooper.idleMainLooper();

        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "start"), events);
    }
}
