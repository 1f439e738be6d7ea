package com.prirato.sdk.core.model;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;

/** One ad unit of the mediation config (an entry of {@code units} in {@link AdCrazySDK#applyConfig}). */
public class AdUnitConfig {
    /** The network's ad-unit id. */
    public String unitId;
    /** The format the unit serves. */
    public AdTypes type;
    /** The network that serves the unit; null when the config names an unknown one. */
    public AdCrazySDK.AdSource source;
}
