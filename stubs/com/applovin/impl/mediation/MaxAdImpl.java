// Stand-in for the AppLovin MAX SDK (not served here): internal MaxAd made by the stand-in ad objects on each load.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

/**
 * An ad loaded by the stand-in: it knows its ad unit and format. No network serves it, so the
 * network name and placement are null and the revenue is 0.
 */
public class MaxAdImpl implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAdImpl(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public String getNetworkPlacement() {
        return null;
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", format=" + format + "}";
    }
}
