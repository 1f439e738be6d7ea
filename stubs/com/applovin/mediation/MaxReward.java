// Stand-in for the AppLovin MAX SDK (not served here): the reward handed to a user of a rewarded ad.
package com.applovin.mediation;

/** No member of the reward is read by the app; implementations describe it in toString(). */
public interface MaxReward {
}
