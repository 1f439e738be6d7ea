/*
 * Implements AdMob's reward-earned callback with an empty body, so any reward item delivered to it
 * is ignored.
 */
package com.prirato.sdk.core.nativead;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    @Override
    public final void onUserEarnedReward(@NonNull RewardItem rewardItem) {
    }
}
