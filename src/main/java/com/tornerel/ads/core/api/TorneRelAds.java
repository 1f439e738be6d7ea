package com.tornerel.ads.core.api;

import com.tornerel.ads.core.internal.adcore.SdkCore;
import com.tornerel.ads.core.internal.framework.IFramework;

/** Entry point of the ad SDK: hands out its one framework instance. */
public class TorneRelAds {
    private static final IFramework DEFAULT = new SdkCore();

    public static IFramework getDefault() {
        return DEFAULT;
    }
}
