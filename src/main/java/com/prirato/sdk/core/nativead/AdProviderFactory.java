/*
 * Hands out one shared ad handler per ad source for each ad kind, creating it on first request.
 * Each getter asks AdCrazySDK to parse the adType string into an AdSource and returns null if that
 * parse gives null. Otherwise it returns the instance cached for that source, or builds one for
 * MAX, TP or Admob and stores it in the matching static map. For any other source the getter
 * returns null and caches nothing. All three getters are static synchronized methods, so they
 * serialize on the class while they read and fill the maps.
 */
package com.prirato.sdk.core.nativead;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdCrazySDK.AdSource;

import ads.rewarded.AdController;
import ads.rewarded.InterstitialCache;
import ads.rewarded.BaseAdManager;
import ads.rewarded.InterstitialAdManager;
import ads.rewarded.InterstitialManager;
import ads.rewarded.RewardCache;
import ads.rewarded.RewardedAdManager;
import ads.rewarded.RewardedAdManager2;

import java.util.HashMap;

public final class AdProviderFactory {
    /**
     * The static block fills these maps, which are keyed by AdSource. This class never removes
     * entries, so a handler created here is reused by every later call that parses to the same
     * source.
     */
    public static HashMap<AdSource, NativeAdBase> nativeAds = null;
    public static HashMap<AdSource, AdController> interstitialAds = null;
    public static HashMap<AdSource, BaseAdManager> bannerAds = null;

    static {
        nativeAds = new HashMap<>();
        interstitialAds = new HashMap<>();
        bannerAds = new HashMap<>();
    }

    /**
     * Example: if parseAdType maps adType to Admob, the first call creates an
     * InterstitialAdManager and stores it. Every later call whose adType also parses to Admob gets
     * that same object.
     */
    public synchronized static AdController getInterstitialAd(String adType) {
        // 根据 adType 获取平台
        AdSource source = AdCrazySDK.get().parseAdType(adType);
        if (source == null) {
            return null;
        }

        AdController interstitialAd = interstitialAds.get(source);
        if (interstitialAd == null) {
            if (source == AdSource.MAX) {
                interstitialAd = new InterstitialManager();
                interstitialAds.put(source, interstitialAd);
            } else if (source == AdSource.TP) {
                interstitialAd = new InterstitialCache();
                interstitialAds.put(source, interstitialAd);
            } else if (source == AdSource.Admob) {
                interstitialAd = new InterstitialAdManager();
                interstitialAds.put(source, interstitialAd);
            }
        }
        return interstitialAd;
    }



    /**
     * Uses the same lookup and creation steps as the interstitial getter. It builds
     * NativeAdManager for MAX, NativeAdManager2 for TP and NativeAdLoader for Admob.
     */
    public synchronized static NativeAdBase getNativeAd(String adType) {
        AdSource source = AdCrazySDK.get().parseAdType(adType);
        if (source == null) {
            return null;
        }

        NativeAdBase nativeAd = nativeAds.get(source);
        if (nativeAd == null) {
            if (source == AdSource.MAX) {
                nativeAd = new NativeAdManager();
                nativeAds.put(source, nativeAd);
            } else if (source == AdSource.TP) {
                nativeAd = new NativeAdManager2();
                nativeAds.put(source, nativeAd);
            } else if (source == AdSource.Admob) {
                nativeAd = new NativeAdLoader();
                nativeAds.put(source, nativeAd);
            }
        }
        return nativeAd;
    }

    /**
     * The banner map holds BaseAdManager instances. It builds RewardedAdManager2 for MAX,
     * RewardCache for TP and RewardedAdManager for Admob.
     */
    public synchronized static BaseAdManager getBannerAd(String adType) {
        AdSource source = AdCrazySDK.get().parseAdType(adType);
        if (source == null) {
            return null;
        }

        BaseAdManager bannerAd = bannerAds.get(source);
        if (bannerAd == null) {
            if (source == AdSource.MAX) {
                bannerAd = new RewardedAdManager2();
                bannerAds.put(source, bannerAd);
            } else if (source == AdSource.TP) {
                bannerAd = new RewardCache();
                bannerAds.put(source, bannerAd);
            } else if (source == AdSource.Admob) {
                bannerAd = new RewardedAdManager();
                bannerAds.put(source, bannerAd);
            }
        }
        return bannerAd;
    }


}
