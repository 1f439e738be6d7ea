package com.prirato.sdk.core.ad

import android.app.Activity
import com.quiz.party.aboutu.base.advertise.AdManager

/** A reward video with its course told to the caller: started, not available, rewarded, closed. */
object RewardVideoLoader {

    open class LoadCallback {
        open fun onStart() {}

        open fun onCancel() {}

        open fun onComplete() {}

        open fun onDestroy() {}
    }

    @JvmStatic
    fun load(activity: Activity, callback: LoadCallback) {
        val shown = AdManager.showRewarded(activity, AdPlacement.rewardVideo(), object : AdCallback() {
            override fun onAdStart() = callback.onStart()

            override fun onAdReward() = callback.onComplete()

            override fun onAdClosed() = callback.onDestroy()
        })
        if (!shown) {
            AdManager.loadRewarded(activity, AdPlacement.rewardVideo(), null)
            callback.onCancel()
        }
    }
}
