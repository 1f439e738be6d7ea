package com.prirato.sdk.core.ad

import com.quiz.party.aboutu.base.advertise.AdManager

/** Listener of one ad load/show through AdManager; override the events of interest. */
open class AdCallback {

    open fun onAdLoaded() {}

    open fun onAdStart() {}

    open fun onAdClick() {}

    open fun onAdReward() {}

    open fun onAdClosed() {}

    open fun onAdFailed() {}

    open fun getAdScene(): AdManager.AdScence? = null
}
