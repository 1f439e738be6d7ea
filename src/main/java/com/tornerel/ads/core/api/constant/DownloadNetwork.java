package com.tornerel.ads.core.api.constant;

import java.util.Arrays;
import java.util.Collection;

/** On which connections the user must confirm before an ad starts an app download. */
public final class DownloadNetwork {
    /** Never ask. */
    public static final int NONE = 0;
    /** Ask on mobile data only. */
    public static final int MOBILE = 1;
    /** Always ask. */
    public static final int ALL = 2;

    private DownloadNetwork() {
    }

    public static Collection<Integer> allNetworkList() {
        return Arrays.asList(NONE, MOBILE, ALL);
    }

    public static String getDesc(int network) {
        switch (network) {
            case NONE:
                return "None";
            case MOBILE:
                return "Mobile";
            case ALL:
                return "All";
            default:
                return "Unknown(" + network + ")";
        }
    }
}
