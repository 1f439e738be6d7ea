// Stand-in for the AppLovin MAX SDK (not served here): what MAX hands an adapter for one load or show.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public interface MaxAdapterResponseParameters {
    /** Settings configured for the network on the MAX dashboard. */
    Bundle getServerParameters();

    /** The network's own placement id for this ad. */
    String getThirdPartyAdPlacementId();
}
