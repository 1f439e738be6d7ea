package com.tornerel.ads.core.api.tracker;

import com.prirato.sdk.core.analytics.EventLogger;
import com.prirato.sdk.core.model.AdUnit;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.tracker.custom.EventCallback;
import com.tornerel.ads.core.internal.adcore.SdkCore;
import com.tornerel.ads.core.internal.framework.IFramework;

import java.util.HashMap;
import java.util.Map;

/** Reports ad-unit and line-item events to the app's analytics and to registered EventCallbacks. */
public class TorneRelAdsTracker {
    private static final String TAG = "TorneRelAdsTracker";
    private static final TorneRelAdsTracker INSTANCE = new TorneRelAdsTracker();

    public static TorneRelAdsTracker getInstance() {
        return INSTANCE;
    }

    public void trackAdUnitRequest(AdUnit adUnit) {
        report("tr_ad_unit_request", adUnitParams(adUnit));
    }

    public void trackAdUnitFailedToLoad(AdUnit adUnit, AdError error) {
        Map<String, String> params = adUnitParams(adUnit);
        params.put("error", String.valueOf(error));
        report("tr_ad_unit_failed", params);
    }

    public void trackAdUnitClosed(AdUnit adUnit) {
        report("tr_ad_unit_closed", adUnitParams(adUnit));
    }

    public void trackAdRequest(InnerTrackItem item) {
        report("tr_ad_request", itemParams(item));
    }

    public void trackAdLoadedOnly(InnerTrackItem item) {
        report("tr_ad_loaded", itemParams(item));
    }

    public void trackAdCallShow(InnerTrackItem item) {
        report("tr_ad_call_show", itemParams(item));
    }

    public void trackAdClicked(InnerTrackItem item) {
        report("tr_ad_clicked", itemParams(item));
    }

    private static Map<String, String> adUnitParams(AdUnit adUnit) {
        Map<String, String> params = new HashMap<>();
        if (adUnit != null) {
            params.put("ad_unit", String.valueOf(adUnit.getId()));
            params.put("ad_format", adUnit.getAdType() != null ? adUnit.getAdType().getName() : "");
            params.put("adreq", String.valueOf(adUnit.getRequestId()));
        }
        return params;
    }

    private static Map<String, String> itemParams(InnerTrackItem item) {
        Map<String, String> params = new HashMap<>();
        if (item.lineItem != null) {
            params.put("li", String.valueOf(item.lineItem.getId()));
        }
        params.put("adreq", String.valueOf(item.adUnitRequestId));
        params.put("lireq", String.valueOf(item.lineItemRequestId));
        if (item.sceneId != null) params.put("sc", item.sceneId);
        if (item.duration > 0) params.put("duration", String.valueOf(item.duration));
        if (item.feedIndex >= 0) params.put("feed_index", String.valueOf(item.feedIndex));
        return params;
    }

    /** Never throws: tracking must not break ad flow. */
    private static void report(String eventName, Map<String, String> params) {
        try {
            TaggedLogger.debug(TAG, eventName + " " + params);
            EventLogger.logEvent(eventName, params);
            IFramework framework = TorneRelAds.getDefault();
            if (framework instanceof SdkCore) {
                for (EventCallback callback : ((SdkCore) framework).getEventCallbacks()) {
                    callback.onEvent(eventName, params);
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
