// Stand-in for the AppLovin MAX SDK (not served here): told when an ad's impression revenue is known.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
