package com.tornerel.ads.core.api.model;

/** Public view of an ad unit's config. */
public interface IAdUnit {
    String getId();

    String getName();
}
