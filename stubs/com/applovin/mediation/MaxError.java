// Stand-in for the AppLovin MAX SDK (not served here): an error reported to ad listeners.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
