package com.prirato.sdk.core.adunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.internal.adcore.SdkCore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbstractAdLoaderTest {

    private final List<String> failures = new ArrayList<>();

    private List<String> load(InterstitialAd2 loader) {
        failures.clear();
        loader.loadAd();
        return new ArrayList<>(failures);
    }

    @Test
    public void loadAdChecksInOrderAndEndsWithTheFirstFailingOnesError() throws Exception {
        SdkCore core = (SdkCore) TorneRelAds.getDefault();
        InterstitialAd2 loader = new InterstitialAd2(RuntimeEnvironment.getApplication());
        loader.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { failures.add("loaded"); }
            @Override public void onAdFailedToLoad(AdError error) { failures.add(error.getCode() + " " + error); }
            @Override public void onAdShown() { }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { }
        });
        loader.setAdUnitId("unit-1");
        core.inited = false;
        core.appId = "";

        // a config request in progress stops the load silently, before any other check
        Field requesting = AbstractAdLoader.class.getDeclaredField("mIsRequestingAdUnit");
        requesting.setAccessible(true);
        requesting.set(loader, true);
        assertTrue(load(loader).isEmpty());
        requesting.set(loader, false);

        List<String> notInited = load(loader);
        assertEquals(1, notInited.size());
        assertTrue(notInited.get(0), notInited.get(0).startsWith(AdError.INVALID_REQUEST().getCode() + " ")
                && notInited.get(0).contains("Sdk hasn't been initialized"));

        core.inited = true;
        assertTrue(load(loader).get(0).contains("AppId is empty"));

        core.appId = "app-1";
        loader.setAdUnitId(null);
        assertTrue(load(loader).get(0).contains("AdUnitId is empty"));

        // no network here: the load ends with a network error, and a retry is queued
        loader.setAdUnitId("unit-1");
        assertTrue(load(loader).get(0).startsWith(AdError.NETWORK_ERROR().getCode() + " "));
        Field handler = AbstractAdLoader.class.getDeclaredField("mHandler");
        Field retry = AbstractAdLoader.class.getDeclaredField("MSG_RETRY");
        handler.setAccessible(true);
        retry.setAccessible(true);
        assertTrue(((Handler) handler.get(loader)).hasMessages(retry.getInt(loader)));

        // a destroyed loader stops before everything else
        core.inited = false;
        loader.destroy();
        assertFalse(((Handler) handler.get(loader)).hasMessages(retry.getInt(loader)));
        assertTrue(load(loader).isEmpty());
    }
}
