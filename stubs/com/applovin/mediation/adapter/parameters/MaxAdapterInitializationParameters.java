// Stand-in for the AppLovin MAX SDK (not served here): what MAX hands an adapter when initializing it.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public interface MaxAdapterInitializationParameters {
    /** Settings configured for the network on the MAX dashboard. */
    Bundle getServerParameters();
}
