// Stand-in for the AppLovin MAX SDK (not served here): a loaded ad as seen by listeners.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    /** Name of the network that served the ad, or null when unknown. */
    String getNetworkName();

    /** The network's own placement id, or null when unknown. */
    String getNetworkPlacement();

    /** Revenue of this impression; 0 when there is none. */
    double getRevenue();
}
