package com.prirato.sdk.core.applovin;

import com.applovin.mediation.MaxAd;
import com.prirato.sdk.core.revenue.AdRevenueInfo;

/** Reads the revenue of an AppLovin MAX ad. */
public final class MaxAdLoader {

    private MaxAdLoader() {
    }

    /**
     * MAX gives the revenue of one impression in USD; the eCPM is that times 1000.
     * {@code scene} is the caller's label and does not change the result.
     */
    public static AdRevenueInfo getRevenue(String scene, MaxAd ad) {
        if (ad == null) {
            return new AdRevenueInfo(AdRevenueInfo.Platform.MAX, null, 0);
        }
        return new AdRevenueInfo(AdRevenueInfo.Platform.MAX, ad.getNetworkName(), ad.getRevenue() * 1000);
    }
}
