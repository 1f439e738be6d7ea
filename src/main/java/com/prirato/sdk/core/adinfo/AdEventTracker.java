/*
 * Builds string maps that describe an ad impression from AppLovin MAX, TradPlus or Google AdValue
 * data, and reports revenue events for MAX and TradPlus ads. The three *Params methods each put a
 * fixed decoded constant plus unit-id and network fields under decoded keys, log the result, and
 * return an empty map for null input. reportMaxEvent and reportTradPlusEvent fill a map with an
 * event prefix, unit id, ad type and the revenue fields from the matching loader. They send that
 * map to reportEvent_EventIO, then copy it into a Bundle for reportEvent_Firebase. The TradPlus
 * path skips repeated request ids using a shared list of the last ten, guarded by the class lock.
 */
package com.prirato.sdk.core.adinfo;

import android.os.Bundle;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.google.android.gms.ads.AdValue;
import com.prirato.sdk.core.common.Logger2;
import com.prirato.sdk.core.applovin.MaxAdLoader;
import com.prirato.sdk.core.revenue.AdRevenueInfo;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.tradplus.TradPlusAdLoader;
import com.tradplus.ads.base.bean.TPAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AdEventTracker {

    /**
     * Four entries for a non-null ad, none otherwise; HashMap accepts null values, so a missing
     * unit id, placement or network name is stored as null rather than omitted.
     */
    public static HashMap<String, String> maxAdParams(MaxAd ad) {
        HashMap<String, String> map = new HashMap<>();
        if (ad != null) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), ad.getAdUnitId());
            map.put(StringDecoder.decode(""), ad.getNetworkPlacement());
            map.put(StringDecoder.decode(""), ad.getNetworkName());
        }
        // Logged even when the map is empty, so a null ad still leaves a log line.
        Logger2.debug(StringDecoder.decode("") + map);
        return map;
    }

    /**
     * Same shape as maxAdParams, filled from the TradPlus unit id, source id and source name
     * fields.
     */
    public static HashMap<String, String> tradPlusParams(TPAdInfo adInfo) {
        HashMap<String, String> map = new HashMap<>();
        if (adInfo != null) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), adInfo.tpAdUnitId);
            map.put(StringDecoder.decode(""), adInfo.adSourceId);
            map.put(StringDecoder.decode(""), adInfo.adSourceName);
        }
        Logger2.debug(StringDecoder.decode("") + map);
        return map;
    }

    public static HashMap adValueParams(AdValue adValue, String adUnitId, String networkName) {
        // The raw AdValue is logged before the null check, so a null argument is logged as "null".
        Logger2.debug(StringDecoder.decode("") + adValue);
        HashMap<String, String> map = new HashMap<>();
        if (adValue != null) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), adUnitId);
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // Default placement, kept when networkName is empty; a non-empty name that
            // normalizeEventName cannot split also yields this same default.
            String placement = StringDecoder.decode("");
            if (!TextUtils.isEmpty(networkName)) {
                placement = normalizeEventName(networkName);
            }
            map.put(StringDecoder.decode(""), placement);
        }
        Logger2.debug(StringDecoder.decode("") + map);
        return map;
    }

    /**
     * A null map is replaced by a new one, so the result is never null; the boolean is stored as
     * the text "true" or "false".
     */
    public static HashMap<String, String> putFlag(HashMap<String, String> map, boolean prefix) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(StringDecoder.decode(""), prefix + "");
        return map;
    }

    /**
     * Takes the part after the last separator, lower-cases it and strips two fixed substrings.
     */
    public static String normalizeEventName(String networkName) {
        // Returned unchanged when the name is empty, contains no separator, or any step below
        // throws.
        String placement = StringDecoder.decode("");
        try {
            if (TextUtils.isEmpty(networkName)) {
                return placement;
            }
            String locker = StringDecoder.decode("");
            int index = networkName.lastIndexOf(locker);
            if (index >= 0) {
                // Skips exactly one character past the last separator match, then lower-cases
                // before each of the two removals so both match case-insensitively.
                placement = networkName.substring(index + 1).toLowerCase(Locale.ENGLISH).replace(StringDecoder.decode(""), "").toLowerCase(Locale.ENGLISH).replace(StringDecoder.decode(""), "");
            }
        } catch (Exception e) {
        }
        return placement;
    }

    public static AdRevenueInfo reportMaxEvent(MaxAd ad) {
        if (ad == null) {
            return null;
        }
        String eventPrefix = StringDecoder.decode("");
        String adFormat = ad.getFormat().getLabel();
        String adType = null;
        // Banner, MREC and leader share one type name, rewarded and rewarded-interstitial share
        // another, and any other format, such as app open, falls to the last branch.
        if (MaxAdFormat.BANNER.getLabel().equals(adFormat) || MaxAdFormat.MREC.getLabel().equals(adFormat) || MaxAdFormat.LEADER.getLabel().equals(adFormat)) {
            adType = StringDecoder.decode("");
        } else if (adFormat.equals(MaxAdFormat.INTERSTITIAL.getLabel())) {
            adType = StringDecoder.decode("");
        } else if (MaxAdFormat.NATIVE.getLabel().equals(adFormat)) {
            adType = StringDecoder.decode("");
        } else if (MaxAdFormat.REWARDED.getLabel().equals(adFormat) || MaxAdFormat.REWARDED_INTERSTITIAL.getLabel().equals(adFormat)) {
            adType = StringDecoder.decode("");
        } else {
            adType = StringDecoder.decode("");
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringKeys.decodeKey(eventPrefix));
        if (!TextUtils.isEmpty(ad.getAdUnitId())) {
            map.put(StringDecoder.decode(""), ad.getAdUnitId());
        }

        if (!TextUtils.isEmpty(adType)) {
            map.put(StringDecoder.decode(""), StringKeys.normalizeKey(adType));
        }
        AdRevenueInfo revenueInfo = null;
        // If the revenue lookup or reading its fields throws, including an Error, the event is
        // still sent, just without the platform, name and value entries; the return value is
        // whatever getRevenue produced, possibly null.
        try {
            revenueInfo = MaxAdLoader.getRevenue(StringDecoder.decode(""), ad);
            String acptTvltDev = String.valueOf(revenueInfo.data.platform.code);
            map.put(StringDecoder.decode(""), StringKeys.decodeKey(acptTvltDev));
            map.put(StringDecoder.decode(""), revenueInfo.data.name);
            map.put(StringDecoder.decode(""), String.valueOf(revenueInfo.data.value));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // The map goes to EventIO first; the Bundle copy below only changes value types, so both
        // channels receive the same keys.
        AdCrazySDK.get().reportEvent_EventIO(StringDecoder.decode(""), map);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // String.valueOf turns every value into text, so a null revenue name arrives in the
            // Bundle as "null".
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        AdCrazySDK.get().reportEvent_Firebase(StringDecoder.decode(""), bundle);
        return revenueInfo;
    }

    /**
     * Request ids already reported on the deduplicated TradPlus path, oldest first, capped at ten;
     * within this class it is read and changed only inside the synchronized reportTradPlusEvent.
     */
    public static final ArrayList recentRequestIds = new ArrayList<>();

    public static synchronized AdRevenueInfo reportTradPlusEvent(TPAdInfo adInfo, String adValue) {
        // Deduplication runs only for a non-null adInfo whose adValue equals one decoded constant;
        // calls with any other adValue are neither checked nor recorded.
        if (adInfo != null && StringDecoder.decode("").equals(adValue)) {
            // A repeated request id returns null without reporting anything, so the caller cannot
            // tell a duplicate apart from a null adInfo.
            if (recentRequestIds.contains(adInfo.requestId)) {
                Logger2.debug(StringDecoder.decode("") + adInfo.requestId);
                return null;
            }
            // Evicts the oldest id before adding, so the list never exceeds ten; with ten ids
            // stored, an eleventh call drops the id at index 0 and appends the new one.
            if (recentRequestIds.size() >= 10) {
                recentRequestIds.remove(0);
            }
            recentRequestIds.add(adInfo.requestId);
        }
        if (adInfo == null) {
            return null;
        }
        String eventPrefix = StringDecoder.decode("");

        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringKeys.decodeKey(eventPrefix));
        if (!TextUtils.isEmpty(adInfo.tpAdUnitId)) {
            map.put(StringDecoder.decode(""), adInfo.tpAdUnitId);
        }
        // Unlike the MAX path, the type entry is written without an emptiness check, using adValue
        // directly as the type.
        map.put(StringDecoder.decode(""), StringKeys.normalizeKey(adValue));

        AdRevenueInfo revenueInfo = null;
        try {
            revenueInfo = TradPlusAdLoader.getRevenue(StringDecoder.decode(""), adInfo);

            String acptTvltDev = String.valueOf(revenueInfo.data.platform.code);
            map.put(StringDecoder.decode(""), StringKeys.decodeKey(acptTvltDev));
            map.put(StringDecoder.decode(""), revenueInfo.data.name);
            map.put(StringDecoder.decode(""), String.valueOf(revenueInfo.data.value));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        AdCrazySDK.get().reportEvent_EventIO(StringDecoder.decode(""), map);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        AdCrazySDK.get().reportEvent_Firebase(StringDecoder.decode(""), bundle);
        return revenueInfo;
    }
}
