/*
 * Defines the operations of an ad preloader and cache for interstitial, video and native ads.
 * start and stop bracket background preloading, while the load, show and ready-check methods each
 * act on one placement ID. Native ads have no separate load method; showNative covers both loading
 * and display.
 */
package com.prirato.sdk.core.preload;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

/**
 * 广告预加载、缓存管理器
 */
public interface AdPreloader {
    void start();

    void stop();

    void loadInterstitial(Activity activity, String placementId, @Nullable AdListener callback);

    void loadVideo(Activity activity, String placementId, @Nullable AdListener callback);

    boolean showInterstitial(Activity activity, String placementId, @Nullable AdListener callback);

    void showNative(Activity activity, ViewGroup adContainer,
                    String placementId, int expectWidthPx, int expectHeightPx, int adStyle,
                    AdListener callback, boolean autoShow);

    boolean showVideo(Activity activity, String placementId, @Nullable AdListener callback);

    boolean isVideoReady(Activity activity, String placementId);
}
