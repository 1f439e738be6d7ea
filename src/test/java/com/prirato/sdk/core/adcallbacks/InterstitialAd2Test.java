package com.prirato.sdk.core.adcallbacks;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAd2Test {

    @Test
    public void anInterstitialThatIsNotReadyRefusesToShow() {
        List<Integer> showFailures = new ArrayList<>();
        InterstitialAd2 ad = new InterstitialAd2(RuntimeEnvironment.getApplication());
        ad.setTagId("tag-1");
        ad.setListener(new FullScreenAdListener() {
            @Override public void onAdLoaded() { }
            @Override public void onAdFailedToLoad(AdError2 error) { }
            @Override public void onAdShowFailed(AdError2 error) { showFailures.add(error.getCode()); }
            @Override public void onAdShown() { showFailures.add(-100); }
            @Override public void onAdClosed() { }
            @Override public void onAdClicked() { }
        });

        ad.show();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(5), showFailures);
    }
}
