package com.prirato.sdk.core.preload;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.prirato.sdk.core.common.Logger2;
import com.prirato.sdk.core.model.AdUnitConfig;
import com.prirato.sdk.core.model.ScoredAd;
import com.prirato.sdk.core.text.LogBuilder;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.nativead.AdProviderFactory;
import com.prirato.sdk.core.nativead.NativeAdBase;

import ads.rewarded.AdController;
import ads.rewarded.BaseAdManager;

public final class AdDispatcher implements AdPreloader {

    @Override
    public final void start() {

        Logger2.debug(StringDecoder.decode(""));
    }


    @Override
    public final void stop() {
        Logger2.debug(StringDecoder.decode(""));
    }

    //load video ad
    @Override
    public final void loadVideo(Activity activity, String slotId, @Nullable AdListener adListener) {

        //get video ad
        BaseAdManager adManager = AdProviderFactory.getBannerAd(slotId);
        if (adManager == null) {
            //callback onLoadFail
            if (adListener != null) {
                adListener.onLoadFail();
            }
            return;
        }
        adManager.load(activity, slotId, adListener);
    }

    //load interstitial ad
    @Override
    public final void loadInterstitial(Activity activity, String slotId, @Nullable AdListener adListener) {

        //get interstitial ad
        AdController adController = AdProviderFactory.getInterstitialAd(slotId);
        if (adController == null) {
            //callback onLoadFail
            if (adListener != null) {
                adListener.onLoadFail();
            }
            return;
        }
        adController.load(activity, slotId, adListener);
    }


    //show interstitial ad
    @Override
    public final boolean showInterstitial(Activity activity, String slotId, @Nullable AdListener adListener) {

        //get interstitial ad
        AdController adController = AdProviderFactory.getInterstitialAd(slotId);
        if (adController == null) {
            //callback onLoadFail
            if (adListener != null) {
                adListener.onLoadFail();
            }
            return false;
        }
        return adController.show(activity, slotId, adListener);
    }

    //show native ad
    @Override
    public final void showNative(Activity activity, ViewGroup adContainer, String slotId, int slotWidth, int slotHeight, int slotPosition, AdListener adListener, boolean z) {

        //get native ad
        NativeAdBase nativeAd = AdProviderFactory.getNativeAd(slotId);
        if (nativeAd == null) {
            //callback onLoadFail
            if (adListener != null) {
                adListener.onLoadFail();
            }
            return;
        }
        nativeAd.loadAd(activity, adContainer, slotId, slotWidth, slotHeight, slotPosition, adListener, z);
    }

    //video ad is ready when it has a non-negative price
    @Override
    public final boolean isVideoReady(Activity lifecycleActivity, String slotId) {

        //get video ad
        BaseAdManager bannerAdManager = AdProviderFactory.getBannerAd(slotId);
        if (bannerAdManager == null) {
            return false;
        }
        double price = bannerAdManager.getPrice(slotId);
        return price >= 0.0;
    }

    //show video ad, or the highest-priced interstitial ad when mixing is enabled and it pays at least as much
    @Override
    public final boolean showVideo(Activity activity, String adUnitId, @Nullable AdListener adListener) {

        //get video ad
        BaseAdManager bannerAdManager = AdProviderFactory.getBannerAd(adUnitId);
        if (bannerAdManager == null) {
            //callback onLoadFail
            if (adListener != null) {
                adListener.onLoadFail();
            }
            return false;
        }

        //interstitial ads may be mixed into video slots
        if (AdCrazySDK.get().isEnableVideoMixIns()) {
            String bestInterstitialAd = "";

            //get interstitial ad configs
            Iterable<AdUnitConfig> unitConfigFor = AdCrazySDK.get().getAdUnitConfigFor(AdTypes.INS);

            double highestPrice = -1.0;
            for (AdUnitConfig adUnitConfig : unitConfigFor) {
                String unitId = adUnitConfig.unitId;

                //get interstitial ad
                AdController interstitialAd = AdProviderFactory.getInterstitialAd(unitId);
                double price = interstitialAd == null ? -1.0 : interstitialAd.getPrice(unitId);
                //keep the highest-priced interstitial ad
                if (price > highestPrice) {
                    bestInterstitialAd = unitId;
                    highestPrice = price;
                }
            }

            Logger2.debug(LogBuilder.append("", new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(AdTypes.INS), bestInterstitialAd).append(StringDecoder.decode("")).append(highestPrice).toString());

            //the best interstitial ad id and price
            ScoredAd bestInterstitialScoredAd = new ScoredAd(highestPrice, bestInterstitialAd);
            double bannerPrice = bannerAdManager.getPrice(adUnitId);
            double interstitialPrice = bestInterstitialScoredAd.score;
            Logger2.debug(StringDecoder.decode("") + bestInterstitialScoredAd +
                    StringDecoder.decode("") + bannerPrice + StringDecoder.decode("") + adUnitId);
            //if the interstitial price is positive and not lower than the video ad price, show interstitial ad
            if (interstitialPrice >= bannerPrice && interstitialPrice > 0.0) {
                Logger2.debug(StringDecoder.decode(""));
                String interstitialAdId = bestInterstitialScoredAd.unitId;

                //get interstitial ad
                AdController interstitialAd = AdProviderFactory.getInterstitialAd(interstitialAdId);
                //show interstitial ad
                if (interstitialAd == null) {
                    //callback onLoadFail
                    if (adListener != null) {
                        adListener.onLoadFail();
                    }
                    return false;
                }
                return interstitialAd.show(activity, interstitialAdId, adListener);
            }
        }

        //show video ad
        return bannerAdManager.show(activity, adUnitId, adListener);
    }
}
