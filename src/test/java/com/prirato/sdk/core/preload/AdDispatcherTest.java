package com.prirato.sdk.core.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.prirato.sdk.core.nativead.AdProviderFactory;

import ads.rewarded.AdController;
import ads.rewarded.InterstitialManager;
import ads.rewarded.RewardedAdManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdDispatcherTest {

    @Test
    public void aVideoSlotShowsTheHigherPricedOfVideoAndInterstitial() {
        Activity activity = Robolectric.buildActivity(com.quiz.party.aboutu.ui.screens.SimpleContentActivity.class).setup().get();
        AdCrazySDK.get().init(activity.getApplication());
        AdCrazySDK.get().applyConfig("{\"units\":["
                + "{\"unitId\":\"ins-d\",\"type\":\"INS\",\"source\":\"MAX\"},"
                + "{\"unitId\":\"vid-d\",\"type\":\"VIDEO\",\"source\":\"MAX\"}],"
                + "\"enableVideoMixIns\":true}");
        AdDispatcher dispatcher = new AdDispatcher();
        dispatcher.loadInterstitial(activity, "ins-d", null);
        dispatcher.loadVideo(activity, "vid-d", null);
        ShadowLooper.idleMainLooper();
        InterstitialManager interstitials = (InterstitialManager) AdProviderFactory.getInterstitialAd("ins-d");
        RewardedAdManager2 videos = (RewardedAdManager2) AdProviderFactory.getBannerAd("vid-d");

        interstitials.readyAds.get("ins-d").revenue = 1.0;
        videos.readyAds.get("vid-d").ecpm = 2.0;
        assertTrue(dispatcher.showVideo(activity, "vid-d", null));
        assertEquals(AdController.AdState.SHOWING, videos.readyAds.get("vid-d").state);
        assertNotEquals(AdController.AdState.SHOWING, interstitials.readyAds.get("ins-d").state);
        ShadowLooper.idleMainLooper();

        interstitials.readyAds.get("ins-d").revenue = 5.0;
        videos.readyAds.get("vid-d").ecpm = 2.0;
        assertTrue(dispatcher.showVideo(activity, "vid-d", null));
        assertEquals(AdController.AdState.SHOWING, interstitials.readyAds.get("ins-d").state);
        assertNotEquals(AdController.AdState.SHOWING, videos.readyAds.get("vid-d").state);
    }
}
