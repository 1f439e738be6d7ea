// Stand-in for the TradPlus ad SDK (not served here): facts about one loaded ad, as public fields.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    /** The TradPlus ad unit id the ad was loaded for. */
    public String tpAdUnitId;
    /** Id of the network placement that filled the ad; none here. */
    public String adSourceId;
    /** Name of the network that filled the ad; none here. */
    public String adSourceName;
    /** Id of the load request that produced this ad. */
    public String requestId;
}
