package com.prirato.sdk.core.model;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.config.AnimationConfig;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.LoadMode;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.model.SecondaryLineItem;

import org.json.JSONObject;

/**
 * One line item (one network placement) of an ad unit, parsed from the ad-unit config. The JSON
 * field names of the real config are not known; the readable ones below are used.
 */
public class LineItem implements ILineItem, Cloneable {
    private String id = "";
    private String name = "";
    private AdType adType;
    private Network network;
    private String networkAdUnitId = "";
    private String placementKey = "";
    private String callbackId = "";
    private double ecpm;
    private int priority;
    private boolean headerBidding;
    private NetworkConfig networkConfig = new NetworkConfig();
    private ImpCapSetting impCapSetting;
    private ImpPaceSetting impPaceSetting;
    private AnimationConfig animationConfig;
    private AdUnit adUnit;
    private SecondaryLineItem secondaryLineItem;
    private String tId;
    private int feedCount;
    private boolean consumed;
    private String networkSdkVersion = "";
    private String mediationVersion = "";

    /** Null for a null object; the ad unit is the one the line item belongs to. */
    public static LineItem fromJson(JSONObject json, AdUnit adUnit) {
        if (json == null) return null;
        LineItem item = new LineItem();
        item.adUnit = adUnit;
        item.id = json.optString("id");
        item.name = json.optString("name");
        item.adType = adUnit != null && !json.has("adType") ? adUnit.getAdType() : AdType.fromType(json.optInt("adType"));
        item.networkAdUnitId = json.optString("networkAdUnitId");
        item.placementKey = json.optString("placementKey", item.networkAdUnitId);
        item.callbackId = json.optString("callbackId");
        item.ecpm = json.optDouble("ecpm", 0);
        item.priority = json.optInt("priority");
        item.headerBidding = json.optBoolean("headerBidding");
        JSONObject config = json.optJSONObject("networkConfig");
        if (config != null) {
            item.networkConfig.networkName = config.optString("networkName");
            item.networkConfig.adUnitName = config.optString("adUnitName", item.networkAdUnitId);
            item.networkConfig.adapterClass = config.optString("adapterClass");
            item.networkConfig.skipInteractionTypes = config.optString("skipInteractionTypes");
        }
        item.network = new Network(json.optInt("network"), item.networkConfig.networkName);
        JSONObject cap = json.optJSONObject("impCap");
        if (cap != null) item.impCapSetting = new ImpCapSetting(cap.optInt("count"), cap.optLong("period") * 1000);
        JSONObject pace = json.optJSONObject("impPace");
        if (pace != null) item.impPaceSetting = new ImpPaceSetting(pace.optLong("interval") * 1000);
        item.animationConfig = new AnimationConfig(json.optString("animationUrl"));
        return item;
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

    public Network getNetwork() {
        return network;
    }

    public String getNetworkAdUnitId() {
        return networkAdUnitId;
    }

    /** Key the header-bidding callbacks name this line item by; the network ad unit id when the config has none. */
    public String getPlacementKey() {
        return placementKey;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public boolean isHeaderBidding() {
        return headerBidding;
    }

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    /** Null when the line item has no impression cap. */
    public ImpCapSetting getImpCapSetting() {
        return impCapSetting;
    }

    /** Null when the line item has no impression pace. */
    public ImpPaceSetting getImpPaceSetting() {
        return impPaceSetting;
    }

    public AnimationConfig getAnimationConfig() {
        return animationConfig;
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public SecondaryLineItem getSecondaryLineItem() {
        return secondaryLineItem;
    }

    /** The reward transaction id of the last reward, set by the rewarded loader before its callback. */
    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    /** How many feeds the last feed-list load returned. */
    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public void markConsumed() {
        consumed = true;
    }

    public String getNetworkSdkVersion() {
        return networkSdkVersion;
    }

    public void setNetworkSdkVersion(String networkSdkVersion) {
        this.networkSdkVersion = networkSdkVersion;
    }

    public String getMediationVersion() {
        return mediationVersion;
    }

    public void setMediationVersion(String mediationVersion) {
        this.mediationVersion = mediationVersion;
    }

    /** Negative when this line item comes first: higher eCPM first, then lower priority number. */
    public int compareWith(LineItem other) {
        if (other == null) return -1;
        int byEcpm = Double.compare(other.ecpm, ecpm);
        return byEcpm != 0 ? byEcpm : Integer.compare(priority, other.priority);
    }

    /** A copy carrying the given secondary line item, handed to app callbacks. */
    LineItem withSecondaryLineItem(SecondaryLineItem secondary) {
        try {
            LineItem copy = (LineItem) clone();
            copy.secondaryLineItem = secondary;
            return copy;
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    public String describe() {
        return "LineItem{id=" + id + ", name=" + name + ", adType=" + (adType != null ? adType.getName() : null)
                + ", network=" + networkConfig.networkName + ", networkAdUnitId=" + networkAdUnitId + ", ecpm=" + ecpm
                + ", priority=" + priority + ", headerBidding=" + headerBidding + "}";
    }

    @NonNull
    @Override
    public String toString() {
        return describe();
    }

    /** Which network adapter serves the line item; load mode and request id are the owning ad unit's. */
    public class NetworkConfig {
        private String networkName = "";
        private String adUnitName = "";
        private String adapterClass = "";
        private String skipInteractionTypes = "";

        public String getNetworkName() {
            return networkName;
        }

        public String getAdUnitName() {
            return adUnitName;
        }

        /** Fully qualified class of the network adapter, constructed with (Context, ILineItem). */
        public String getAdapterClass() {
            return adapterClass;
        }

        /** Comma-separated interaction-type ids whose ads are skipped. */
        public String getSkipInteractionTypes() {
            return skipInteractionTypes;
        }

        public LoadMode getLoadMode() {
            return adUnit != null ? adUnit.getLoadMode() : null;
        }

        public String getRequestId() {
            return adUnit != null ? adUnit.getRequestId() : null;
        }
    }

    /** At most count impressions per period (ms; 0 = no reset). */
    public static class ImpCapSetting {
        public final int count;
        public final long period;

        public ImpCapSetting(int count, long period) {
            this.count = count;
            this.period = period;
        }

        @NonNull
        @Override
        public String toString() {
            return "ImpCap{count=" + count + ", period=" + period / 1000 + "s}";
        }
    }

    /** At least interval ms between two impressions. */
    public static class ImpPaceSetting {
        public final long interval;

        public ImpPaceSetting(long interval) {
            this.interval = interval;
        }

        @NonNull
        @Override
        public String toString() {
            return "ImpPace{interval=" + interval / 1000 + "s}";
        }
    }
}
