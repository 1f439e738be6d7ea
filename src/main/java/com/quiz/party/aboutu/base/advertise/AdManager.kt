package com.quiz.party.aboutu.base.advertise

import android.app.Activity
import android.view.ViewGroup
import com.ad.crazy.mylibrary.framework.AdCrazySDK
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig
import com.ad.crazy.mylibrary.framework.listener.AdListener
import com.prirato.sdk.core.ad.AdCallback
import com.prirato.sdk.core.common.ForegroundMonitor
import com.prirato.sdk.core.offerwall.AdTimeHelper
import com.prirato.sdk.core.p8.SplashAdCallback
import com.prirato.sdk.core.preload.AdPreloader
import com.prirato.sdk.core.preload.PreloadManager
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.video.VideoTaskManager
import com.quiz.party.aboutu.R

/** The app's single entry to the ad layer: every ad goes through the preload layer. */
object AdManager {

    enum class AdScence { SPLASH, UNKNOW }

    private var preloader: AdPreloader? = null

    // Starts the ad layer once, with the ad config remote config has so far.
    @JvmStatic
    fun init(activity: Activity) {
        if (preloader != null) return
        AdCrazySDK.get().init(activity.application)
        for (layout in intArrayOf(R.layout.ad_native_small, R.layout.ad_reward, R.layout.ad_layout, R.layout.ad_native_dialog)) {
            AdCrazySDK.get().registerNativeConfig(layout, smallNativeLayout())
        }
        ForegroundMonitor.getInstance(activity.application).register()
        applyRemoteConfig()
        preloader = PreloadManager().also { it.start() }
    }

    // Remote config has been fetched: the ad layer takes its new settings and starts over with them.
    @JvmStatic
    fun onRemoteConfigFetched() {
        applyRemoteConfig()
        preloader?.let {
            it.stop()
            preloader = PreloadManager().also { manager -> manager.start() }
        }
    }

    // The views of the small native layout, for each network
    private fun smallNativeLayout() = NativeLayoutConfig().apply {
        title_text_view_id = R.id.ad_title
        body_text_view = R.id.ad_body
        advertiser_textView = R.id.ad_advertiser
        icon_image_view = R.id.ad_icon
        media_view_container = R.id.ad_media
        options_view = R.id.ad_options
        cta_button = R.id.ad_cta
        admob_ad_media = R.id.ad_media
        admob_ad_headline = R.id.ad_title
        admob_ad_body = R.id.ad_body
        admob_ad_call_to_action = R.id.ad_cta
        admob_ad_app_icon = R.id.ad_icon
        admob_ad_price = R.id.ad_price
        admob_ad_stars = R.id.ad_stars
        admob_ad_store = R.id.ad_store
        admob_ad_advertiser = R.id.ad_advertiser
        tp_native_main_image = R.id.ad_media
        tp_native_icon_image = R.id.ad_icon
        tp_native_title = R.id.ad_title
        tp_native_text = R.id.ad_body
        tp_native_cta_btn = R.id.ad_cta
        native_adchoices = R.id.ad_options
    }

    private fun applyRemoteConfig() {
        AdCrazySDK.get().applyConfig(RemoteConfigRepository.getInstance().getStringOrDefault(StringLookup.lookup(""), ""))
    }

    @JvmStatic
    fun loadInterstitial(activity: Activity, placement: String, callback: AdCallback?) {
        preloader?.loadInterstitial(activity, placement, Bridge(callback, false)) ?: callback?.onAdFailed()
    }

    @JvmStatic
    fun showInterstitial(activity: Activity, placement: String, callback: AdCallback?): Boolean =
        preloader?.showInterstitial(activity, placement, Bridge(callback, false)) ?: false

    @JvmStatic
    fun loadRewarded(activity: Activity, placement: String, callback: AdCallback?) {
        preloader?.loadVideo(activity, placement, Bridge(callback, true)) ?: callback?.onAdFailed()
    }

    @JvmStatic
    fun showRewarded(activity: Activity, placement: String, callback: AdCallback?): Boolean =
        preloader?.showVideo(activity, placement, Bridge(callback, true)) ?: false

    @JvmStatic
    fun isAdReady(activity: Activity, placement: String): Boolean =
        preloader?.isVideoReady(activity, placement) ?: false

    // The native ad is drawn with the given layout, whose views AdCrazySDK knows by the layout id.
    @JvmStatic
    fun showNativeAd(activity: Activity, container: ViewGroup?, placement: String, layoutRes: Int, callback: AdCallback?) {
        preloader?.showNative(activity, container, placement, 0, 0, layoutRes, Bridge(callback, false), true)
            ?: callback?.onAdFailed()
    }

    // The splash ad is a full-screen ad shown as soon as it loads, unless the splash screen is gone by then.
    @JvmStatic
    fun loadSplashAd(activity: Activity, placement: String, container: ViewGroup?, callback: SplashAdCallback) {
        loadInterstitial(activity, placement, object : AdCallback() {
            override fun onAdLoaded() {
                callback.onAdLoaded()
                if (!callback.isScreenGone() && !showInterstitial(activity, placement, callback)) callback.onAdFailed()
            }

            override fun onAdFailed() = callback.onAdFailed()
        })
    }

    // Hands the ad layer's events to an AdCallback; a rewarded ad that was shown rewards when it closes.
    private class Bridge(private val callback: AdCallback?, private val rewarded: Boolean) : AdListener() {
        private var shown = false

        override fun onLoaded() {
            callback?.onAdLoaded()
        }

        override fun onLoadFail() {
            callback?.onAdFailed()
        }

        override fun onAdShown() {
            shown = true
            AdTimeHelper.onAdShown()
            callback?.onAdStart()
        }

        override fun onAdClicked() {
            callback?.onAdClick()
        }

        override fun onAdClosed() {
            if (rewarded && shown) {
                VideoTaskManager.onVideoWatched()
                callback?.onAdReward()
            }
            callback?.onAdClosed()
        }

        override fun onAdScene(): String? = callback?.getAdScene()?.name
    }
}
