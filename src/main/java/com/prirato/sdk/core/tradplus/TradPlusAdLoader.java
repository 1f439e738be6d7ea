package com.prirato.sdk.core.tradplus;

import com.prirato.sdk.core.revenue.AdRevenueInfo;
import com.tradplus.ads.base.bean.TPAdInfo;

/** Reads the revenue of a TradPlus ad. */
public final class TradPlusAdLoader {

    private TradPlusAdLoader() {
    }

    /**
     * The TPAdInfo available here carries no eCPM field, so the eCPM is 0 and only the network name
     * is known. {@code scene} is the caller's label and does not change the result.
     */
    public static AdRevenueInfo getRevenue(String scene, TPAdInfo adInfo) {
        return new AdRevenueInfo(AdRevenueInfo.Platform.TP, adInfo == null ? null : adInfo.adSourceName, 0);
    }
}
