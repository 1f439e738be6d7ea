package com.prirato.sdk.core.model;

import android.text.TextUtils;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.BannerAdSize;
import com.tornerel.ads.core.api.model.IAdUnit;
import com.tornerel.ads.core.api.model.LoadMode;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One ad unit of the ad-unit config with its line items in config order. The JSON field names of
 * the real config are not known; the readable ones below are used.
 */
public class AdUnit implements IAdUnit {
    private String id = "";
    private String name = "";
    private AdType adType;
    private String callbackId = "";
    private int errorCode;
    private LoadMode loadMode;
    private BannerAdSize bannerAdSize;
    private RewardedVideoAd.RewardItem rewardItem;
    private boolean useUnitRewardItem;
    private final List<LineItem> lineItems = new ArrayList<>();
    private String requestId;
    private int adCount;

    /** A unit without line items, standing for adUnitId until its config arrives. */
    public static AdUnit create(String adUnitId, AdType adType) {
        AdUnit adUnit = new AdUnit();
        adUnit.id = adUnitId == null ? "" : adUnitId;
        adUnit.adType = adType;
        return adUnit;
    }

    /** Null when the text is not an ad-unit JSON object. */
    public static AdUnit parse(String s) {
        try {
            return fromJson(new JSONObject(s));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    public static AdUnit fromJson(JSONObject json) {
        if (json == null) return null;
        AdUnit adUnit = create(json.optString("id"), AdType.fromType(json.optInt("adType")));
        adUnit.name = json.optString("name");
        adUnit.callbackId = json.optString("callbackId");
        adUnit.errorCode = json.optInt("errorCode");
        adUnit.loadMode = parseLoadMode(json.optJSONObject("loadMode"));
        try {
            adUnit.bannerAdSize = BannerAdSize.valueOf(json.optString("bannerAdSize"));
        } catch (IllegalArgumentException e) {
            adUnit.bannerAdSize = null;
        }
        JSONObject reward = json.optJSONObject("reward");
        if (reward != null) {
            adUnit.rewardItem = new RewardedVideoAd.RewardItem(reward.optString("label"), reward.optInt("amount"));
        }
        adUnit.useUnitRewardItem = json.optBoolean("useUnitReward");
        JSONArray items = json.optJSONArray("lineItems");
        for (int i = 0; items != null && i < items.length(); i++) {
            LineItem item = LineItem.fromJson(items.optJSONObject(i), adUnit);
            if (item != null) adUnit.lineItems.add(item);
        }
        return adUnit;
    }

    /** Waterfall without cache-first when the config has no (known) mode. */
    private static LoadMode parseLoadMode(JSONObject json) {
        if (json == null) return new LoadMode(LoadMode.Mode.SHUFFLE, null, false);
        LoadMode.Mode mode = LoadMode.Mode.SHUFFLE;
        for (LoadMode.Mode m : LoadMode.Mode.values()) {
            if (m.name().equalsIgnoreCase(json.optString("mode"))) mode = m;
        }
        return new LoadMode(mode, new LoadMode.AutoLoadConfig(json.optInt("cacheCount", 1)), json.optBoolean("useCacheFirst"));
    }

    /** The first 8 characters of an ad-unit id, for log tags. */
    public static String getShortId(String adUnitId) {
        if (adUnitId == null) return "";
        return adUnitId.length() > 8 ? adUnitId.substring(0, 8) : adUnitId;
    }

    /** Not blocked by the server and at least one line item passes the filter. */
    public boolean isValid(LineItemFilter filter) {
        return errorCode == 0 && !getLineItems(filter).isEmpty();
    }

    public List<LineItem> getLineItems() {
        return new ArrayList<>(lineItems);
    }

    /** The line items the filter accepts (all of them for a null filter), in config order. */
    public List<LineItem> getLineItems(LineItemFilter filter) {
        List<LineItem> list = new ArrayList<>();
        for (LineItem item : lineItems) {
            if (filter == null || filter.accept(item)) list.add(item);
        }
        return list;
    }

    /** Null when no line item has this id. */
    public LineItem findLineItem(String lineItemId) {
        for (LineItem item : lineItems) {
            if (TextUtils.equals(item.getId(), lineItemId)) return item;
        }
        return null;
    }

    /** A new request id for a new load of this unit. */
    public void reportStart() {
        requestId = UUID.randomUUID().toString().toLowerCase();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getCallbackId() {
        return callbackId;
    }

    /** Why the server blocks the unit; 0 when it does not. */
    public int getErrorCode() {
        return errorCode;
    }

    public LoadMode getLoadMode() {
        return loadMode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public BannerAdSize getBannerAdSize() {
        return bannerAdSize;
    }

    public void setBannerAdSize(BannerAdSize bannerAdSize) {
        this.bannerAdSize = bannerAdSize;
    }

    public RewardedVideoAd.RewardItem getRewardItem() {
        return rewardItem;
    }

    /** The unit's reward item replaces the one the network reports. */
    public boolean useUnitRewardItem() {
        return useUnitRewardItem && rewardItem != null;
    }
}
