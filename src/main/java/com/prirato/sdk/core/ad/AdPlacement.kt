package com.prirato.sdk.core.ad

import com.prirato.sdk.core.strings.StringLookup

/** The ad-unit id of each place the app shows an ad. */
object AdPlacement {
    @JvmStatic fun interstitial(): String = StringLookup.lookup("")
    @JvmStatic fun rewarded(): String = StringLookup.lookup("")
    @JvmStatic fun getRewardPlacement(): String = StringLookup.lookup("")
    @JvmStatic fun rewardVideo(): String = StringLookup.lookup("")
    @JvmStatic fun rewardAgain(): String = StringLookup.lookup("")
    @JvmStatic fun closePlacement(): String = StringLookup.lookup("")
    @JvmStatic fun preloadAdUnit(): String = StringLookup.lookup("")
    @JvmStatic fun banner(): String = StringLookup.lookup("")
    @JvmStatic fun nativeAdUnit(): String = StringLookup.lookup("")
    @JvmStatic fun nativeAdId(): String = StringLookup.lookup("")
    @JvmStatic fun promptDialog(): String = StringLookup.lookup("")
    @JvmStatic fun splash(): String = StringLookup.lookup("")
    @JvmStatic fun splashFallback(): String = StringLookup.lookup("")
    @JvmStatic fun launchInterstitial(): String = StringLookup.lookup("")
}
