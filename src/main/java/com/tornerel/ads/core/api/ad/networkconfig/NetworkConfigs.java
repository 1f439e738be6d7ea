package com.tornerel.ads.core.api.ad.networkconfig;

import com.tornerel.ads.core.api.TorneRelAds;

import java.util.HashMap;
import java.util.Map;

/** Network-specific config objects, one per class; the SDK-wide set is the global configs. */
public class NetworkConfigs {
    private final Map<Class<?>, Object> configs = new HashMap<>();

    public <C> C getNetworkConfig(Class<C> clazz) {
        Object config = configs.get(clazz);
        return clazz.isInstance(config) ? clazz.cast(config) : null;
    }

    /** This set's config for the class, else the global one. */
    public <C> C getNetworkConfigOrGlobal(Class<C> clazz) {
        C config = getNetworkConfig(clazz);
        return config != null ? config : getGlobalNetworkConfig(clazz);
    }

    public static <C> C getGlobalNetworkConfig(Class<C> clazz) {
        NetworkConfigs global = TorneRelAds.getDefault().getGlobalNetworkConfigs();
        return global != null ? global.getNetworkConfig(clazz) : null;
    }
}
