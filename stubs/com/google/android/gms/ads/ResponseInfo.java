// Stand-in for the Google Mobile Ads SDK (not served here): information on the response that served an ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    public ResponseInfo() {
    }

    /** No mediation adapter serves the stand-in's ads, so there is no adapter class name. */
    public String getMediationAdapterClassName() {
        return null;
    }
}
