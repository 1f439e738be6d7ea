package com.prirato.sdk.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prirato.sdk.core.listener.AdEventListener;
import com.prirato.sdk.core.listener.InnerHeaderBiddingListener;
import com.prirato.sdk.core.model.AdUnit;
import com.prirato.sdk.core.model.LineItem;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkAdapterTest {

    // A network that never answers
    private static class SilentAdapter extends AdNetworkAdapter {
        SilentAdapter(Context context, ILineItem lineItem) {
            super(context, lineItem);
        }

        @Override
        public void loadAd() {
        }

        @Override
        public void destroy() {
        }
    }

    private final List<String> events = new ArrayList<>();

    private SilentAdapter adapter(boolean headerBidding) throws Exception {
        LineItem lineItem = LineItem.fromJson(new JSONObject("{\"id\":\"li-1\",\"placementKey\":\"pk-1\","
                + "\"headerBidding\":" + headerBidding + ","
                + "\"networkConfig\":{\"networkName\":\"test\",\"skipInteractionTypes\":\"1,3\"}}"),
                AdUnit.create("unit-1", AdType.Interstitial));
        SilentAdapter adapter = new SilentAdapter(RuntimeEnvironment.getApplication(), lineItem);
        adapter.setAdListener(new AdEventListener() {
            @Override public void onAdLoaded(String id) { events.add("loaded " + id); }
            @Override public void onAdFailedToLoad(String id, AdError error) { events.add("failed " + id + " " + error.getCode()); }
            @Override public void onAdShown(String id) { }
            @Override public void onAdClicked(String id) { }
            @Override public void onAdClosed(String id) { }
        });
        adapter.setHeaderBiddingListener(new InnerHeaderBiddingListener() {
            @Override public void onHeaderBiddingFailed(String key, AdError error) { events.add("bid failed " + key + " " + error.getCode()); }
            @Override public void onHeaderBiddingSuccess(String key, HeaderBiddingResponse response) { events.add("bid " + key); }
        });
        return adapter;
    }

    @Test
    public void aLoadWithoutAnswerTimesOutAfter30Seconds() throws Exception {
        SilentAdapter adapter = adapter(false);

        assertTrue(adapter.innerLoadAd());
        ShadowLooper.idleMainLooper(29_999, TimeUnit.MILLISECONDS);
        assertTrue(events.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);

        assertEquals(List.of("failed li-1 " + AdError.TIMEOUT().getCode()), events);
    }

    @Test
    public void aDestroyedAdapterReportsNoTimeout() throws Exception {
        SilentAdapter adapter = adapter(false);

        assertTrue(adapter.innerLoadAd());
        ShadowLooper.idleMainLooper();
        adapter.innerDestroy();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        assertTrue(events.isEmpty());
    }

    @Test
    public void aBidWithoutAnswerTimesOutAfter10Seconds() throws Exception {
        SilentAdapter adapter = adapter(true);

        assertTrue(adapter.innerHeaderBidding());
        ShadowLooper.idleMainLooper(9_999, TimeUnit.MILLISECONDS);
        assertTrue(events.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);

        assertEquals(List.of("bid failed pk-1 " + AdError.TIMEOUT().getCode()), events);
    }

    @Test
    public void adsOfAListedInteractionTypeAreSkipped() throws Exception {
        SilentAdapter adapter = adapter(false);
        AdContentInfo info = new AdContentInfo();

        info.setInteractionType(AdContentInfo.InteractionType.DEEPLINK);
        assertTrue(adapter.skipAd(info));
        info.setInteractionType(AdContentInfo.InteractionType.BROWSER);
        assertTrue(adapter.skipAd(info));
        info.setInteractionType(AdContentInfo.InteractionType.DOWNLOAD);
        assertFalse(adapter.skipAd(info));
        assertFalse(adapter.skipAd(null));
    }
}
