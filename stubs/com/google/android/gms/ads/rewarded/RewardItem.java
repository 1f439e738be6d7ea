// Stand-in for the Google Mobile Ads SDK (not served here): the reward a rewarded ad grants (callers read nothing from it).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
