package com.applovin.mediation.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;
import com.prirato.sdk.core.adcallbacks.AdError2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdNathMediationAdapterTest {

    private static class Recorder implements MaxInterstitialAdapterListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onInterstitialAdLoaded() { calls.add("loaded"); }
        @Override public void onInterstitialAdLoadFailed(MaxAdapterError error) { calls.add("load failed " + error.getErrorCode()); }
        @Override public void onInterstitialAdDisplayed() { calls.add("displayed"); }
        @Override public void onInterstitialAdDisplayFailed(MaxAdapterError error) { calls.add("display failed " + error.getErrorCode()); }
        @Override public void onInterstitialAdClicked() { calls.add("clicked"); }
        @Override public void onInterstitialAdHidden() { calls.add("hidden"); }
    }

    // MAX's part, as in the README: initialize with an app id, load and show an interstitial
    @Test
    public void interstitialFromAnUnreachableBidServerFailsToLoadAndRefusesToShow() throws Exception {
        Activity activity = Robolectric.buildActivity(com.quiz.party.aboutu.ui.screens.SimpleContentActivity.class).setup().get();
        Bundle server = new Bundle();
        server.putString("app_id", "app-1");
        MaxAdapterResponseParameters slot = new MaxAdapterResponseParameters() {
            @Override public Bundle getServerParameters() { return server; }
            @Override public String getThirdPartyAdPlacementId() { return "tag-1"; }
        };
        List<MaxAdapter.InitializationStatus> init = new ArrayList<>();
        Recorder listener = new Recorder();

        AdNathMediationAdapter adapter = new AdNathMediationAdapter(new AppLovinSdk());
        adapter.initialize(() -> server, activity, (status, message) -> init.add(status));
        adapter.loadInterstitialAd(slot, activity, listener);
        for (int i = 0; i < 250 && listener.calls.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        adapter.showInterstitialAd(slot, activity, listener);

        assertEquals(List.of(MaxAdapter.InitializationStatus.DOES_NOT_APPLY), init);
        // no answer arrives as code 0 with no body, which the interstitial fails to parse (code 6)
        assertEquals(List.of("load failed -1", "display failed -4205"), listener.calls);
    }

    @Test
    public void eachSdkErrorMapsToItsMaxError() throws Exception {
        Method toMaxError = AdNathMediationAdapter.class.getDeclaredMethod("toMaxError", AdError2.class);
        toMaxError.setAccessible(true);
        List<Integer> maxCodes = new ArrayList<>();
        for (int code = 0; code <= 6; code++) {
            maxCodes.add(((MaxAdapterError) toMaxError.invoke(null, new AdError2(code, "m"))).getErrorCode());
        }
        maxCodes.add(((MaxAdapterError) toMaxError.invoke(null, (Object) null)).getErrorCode());

        assertEquals(Arrays.asList(-2, -3, -4, 204, -5, -4205, -1, -1), maxCodes);
    }
}
