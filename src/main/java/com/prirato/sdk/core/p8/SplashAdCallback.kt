package com.prirato.sdk.core.p8

import com.prirato.sdk.core.ad.AdCallback

/** Splash ad listener: an AdCallback that also tells AdManager whether its screen is gone. */
abstract class SplashAdCallback : AdCallback() {

    abstract fun isScreenGone(): Boolean
}
