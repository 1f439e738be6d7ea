package com.tornerel.ads.core.api.model;

import java.util.Objects;

/** An ad network, identified by its id in the ad-unit config. */
public final class Network {
    private final int networkId;
    private final String networkName;

    public Network(int networkId, String networkName) {
        this.networkId = networkId;
        this.networkName = networkName;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Network && ((Network) o).networkId == networkId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(networkId);
    }
}
