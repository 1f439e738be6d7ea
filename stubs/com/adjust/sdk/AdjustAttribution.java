// Stand-in for Adjust's attribution data (not served here): the network and tracker name fields callers read.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String trackerName;

    @Override
    public String toString() {
        return "AdjustAttribution{network=" + network + ", trackerName=" + trackerName + "}";
    }
}
