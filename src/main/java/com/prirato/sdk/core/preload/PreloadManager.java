/*
 * Keeps interstitial, video and native ads loaded and shows the highest-priced ready ad. start
 * posts cycleTask on the background handler and registers lifecycleListener with
 * ForegroundMonitor, and both lead to loadAll, which requests every ad type while a resumed
 * activity exists. Each load or show method builds its candidate list from the cached pool for
 * that ad type, plus the requested placement when the pool lacks it. Prices come from the provider
 * objects from AdProviderFactory, where a negative price means not ready; the price helpers also
 * start a fresh load in that case. stop removes what start registered.
 */
package com.prirato.sdk.core.preload;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.prirato.sdk.core.common.BackgroundTasks;
import com.prirato.sdk.core.common.ForegroundMonitor;
import com.prirato.sdk.core.common.Logger2;
import com.prirato.sdk.core.debug.DebugLog;
import com.prirato.sdk.core.model.AdUnitConfig;
import com.prirato.sdk.core.model.ScoredAd;
import com.prirato.sdk.core.nativead.AdProviderFactory;
import com.prirato.sdk.core.nativead.NativeAdBase;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.text.LogBuilder;

import ads.rewarded.AdController;
import ads.rewarded.BaseAdManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreloadManager implements AdPreloader {

    /**
     * Set by the first start call, so later calls return without posting the cycle or registering
     * the listener again.
     */
    public boolean started = false;

    /**
     * Wall-clock time of the previous cycleTask run; it is 0 before the first run, which makes the
     * first elapsed time the whole clock reading.
     */
    public long lastCycleTime = 0;

    /**
     * Self-rescheduling loop that reads the interval from config on every run, so a changed
     * interval takes effect on the next round.
     */
    public Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            long interval = AdCrazySDK.get().getCycleLoadInterval();

            // An interval under one second ends the loop, because this return skips the repost at
            // the bottom.
            if (interval < 1000) {
                DebugLog.log("", new StringBuilder().append(StringDecoder.decode("")).append(interval));
                return;
            }
            long now = System.currentTimeMillis();
            long cycle = now - lastCycleTime; //真实的上一个周期时间

            // Loads only when a full interval has passed since the previous run; example: interval
            // 30000, last run at 100000, now 130005, elapsed 30005 >= 30000, so loadAll runs.
            if (cycle >= interval) {
                DebugLog.log("", new StringBuilder().append(StringDecoder.decode("")).append(cycle).append(StringDecoder.decode("")).append(interval));
                PreloadManager.loadAll(PreloadManager.this);
            }

            // Recorded whether or not a load happened, so the next comparison measures from this
            // run.
            lastCycleTime = now;

            Logger2.debug(StringDecoder.decode("") + interval);
            // Reposting keeps the loop alive; stop removes this pending post from the worker
            // handler.
            BackgroundTasks.postDelayed(cycleTask, interval);
        }
    };

    /**
     * Background transitions are ignored; each return to the foreground triggers a full preload.
     */
    public ForegroundMonitor.ForegroundListener lifecycleListener = new ForegroundMonitor.ForegroundListener() {

        @Override
        public void onBackground() {
        }

        @Override
        public void onForeground(WeakReference<Activity> foregroundActivity) {
            Logger2.debug(StringDecoder.decode(""));
            PreloadManager.loadAll(PreloadManager.this);
        }
    };

    /**
     * Static helper that takes the instance explicitly. Nothing loads if there is no application
     * context, if the app is marked backgrounded, or if the resumed activity is missing or already
     * collected through its weak reference.
     */
    public static void loadAll(PreloadManager self) {
        Context context = AdCrazySDK.get().getApplicationContext();
        if (context != null) {
            if (ForegroundMonitor.getInstance(context).backgrounded) {
                Logger2.debug(StringDecoder.decode(""));
            } else {
                Reference<Activity> activityRef = ForegroundMonitor.getInstance(context).resumedActivity;
                Activity activity = activityRef != null ? activityRef.get() : null;
                //插屏、激励、原生
                if (activity != null) {
                    self.loadInterstitial(activity, "", null);
                    self.loadVideo(activity, "", null);
                    // The native preload passes no container, zero size and style, no callback and
                    // false for the last flag.
                    self.showNative(activity, null, "", 0, 0, 0, null, false);
                }
            }
        }
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;

        Logger2.debug(StringDecoder.decode(""));

        // The loop is started only under the same one-second minimum that cycleTask checks, and a
        // delay of 0 runs the first cycle as soon as the background handler gets to it.
        long interval = AdCrazySDK.get().getCycleLoadInterval();
        if (interval >= 1000) {
            Logger2.debug(StringDecoder.decode("") + interval);

            synchronized (BackgroundTasks.class) {
                BackgroundTasks.postDelayed(cycleTask, 0);
            }
        }

        //设置监听器
        Context context = AdCrazySDK.get().getApplicationContext();
        if (context != null) {
            // ForegroundMonitor holds a single listener slot, so this replaces whatever listener
            // was there.
            ForegroundMonitor.getInstance(context).listener = lifecycleListener;
        }
    }

    @Override
    public void stop() {
        Logger2.debug(StringDecoder.decode(""));

        // Locks on the same class object that start uses around posting the cycle.
        synchronized (BackgroundTasks.class) {
            Handler handler = BackgroundTasks.workerHandler;
            if (handler != null) {
                handler.removeCallbacks(cycleTask);
            }
        }

        //设置监听器
        Context context = AdCrazySDK.get().getApplicationContext();
        if (context != null) {
            ForegroundMonitor manager = ForegroundMonitor.getInstance(context);
            // The slot is cleared only if it still holds this instance's listener, leaving any
            // other registered listener in place.
            if (manager.listener == lifecycleListener) {
                manager.listener = null;
            }
        }
    }

    @Override
    public void loadInterstitial(Activity activity, String placementId, @Nullable AdListener callback) {
        // Every pooled unit is loaded at once with one shared listener, so the caller is notified
        // once for the whole batch.
        List<String> list = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.INS);

        int cnt = (list != null && !list.isEmpty()) ? list.size() : 0;

        boolean match = list != null && !list.isEmpty() && list.contains(placementId);

        // The expected count is every load attempt: the pool size, plus one when the placement is
        // loaded too. Example: pool [a, b] with placement c gives 3; a null or empty pool gives 1.
        InsLoadListener listener = new InsLoadListener(callback, match ? cnt : cnt + 1);

        if (list != null && !list.isEmpty()) {
            for (String id : list) {
                AdController ad = AdProviderFactory.getInterstitialAd(id);

                if (ad == null) {
                    // A missing provider counts as a failure right away, so the failure count can
                    // still reach the expected total.
                    listener.onLoadFail();
                    continue;
                }
                ad.load(activity, id, listener);
            }
        }
        Logger2.debug(StringDecoder.decode("") + list);

        // The placement is loaded only when it is not already a pooled unit, which matches the
        // plus one in the expected count.
        if ((list == null || list.isEmpty()) || (list != null && !list.contains(placementId))) {
            Logger2.debug(StringDecoder.decode("") + placementId);

            AdController ads = AdProviderFactory.getInterstitialAd(placementId);
            if (ads == null) {
                listener.onLoadFail();
                return;
            }
            ads.load(activity, placementId, listener);
        }
    }

    @Override
    public void loadVideo(Activity activity, String placementId, @Nullable AdListener callback) {
        List<String> list = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.VIDEO);

        int cnt = (list != null && !list.isEmpty()) ? list.size() : 0;

        boolean match = list != null && !list.isEmpty() && list.contains(placementId);

        VideoLoadListener listener = new VideoLoadListener(callback, match ? cnt : cnt + 1);

        if (list != null && !list.isEmpty()) {
            for (String id : list) {
                BaseAdManager ads = AdProviderFactory.getBannerAd(id);

                if (ads == null) {
                    listener.onLoadFail();
                    continue;
                }
                ads.load(activity, id, listener);
            }
        }
        Logger2.debug(StringDecoder.decode("") + list);

        if ((list == null || list.isEmpty()) || (list != null && !list.contains(placementId))) {
            Logger2.debug(StringDecoder.decode("") + placementId);

            BaseAdManager ads = AdProviderFactory.getBannerAd(placementId);
            if (ads == null) {
                listener.onLoadFail();
                return;
            }
            ads.load(activity, placementId, listener);
        }
    }

    @Override
    public boolean showInterstitial(Activity activity, String placementId, @Nullable AdListener callback) {
        // Candidates are the interstitial pool plus the placement when the pool lacks it; the
        // highest price wins.
        List<String> list = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.INS);

        ArrayList<String> blank = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            blank.addAll(list);
        }

        if ((list == null || list.isEmpty()) || (list != null && !list.contains(placementId))) {
            blank.add(placementId);
        }

        if (blank.isEmpty()) {
            return false;
        }
        String bestId = "";
        double bestEcpm = -1.0D;
        // Strict > keeps the earlier candidate on ties. A negative price starts a load with no
        // callback, so a later show may find that unit ready. Example: a = -1 (load started), b =
        // 2.5, c = 1.0, so b is shown.
        for (String id : blank) {
            AdController ads = AdProviderFactory.getInterstitialAd(id);
            double ecpm = -1.0D;
            if (ads == null) {
                ecpm = -1.0D;
            } else {
                ecpm = ads.getPrice(id);
                if (ecpm < 0.0D) {
                    ads.load(activity, id, null);
                }
            }

            Logger2.debug(LogBuilder.append("", new StringBuilder(), id).append(StringDecoder.decode("")).append(ecpm).toString());
            if (ecpm > bestEcpm) {
                bestId = id;
                bestEcpm = ecpm;
            }
        }

        // When nothing is ready, this returns false without touching the caller's callback; loads
        // started above keep running.
        if ((bestEcpm < 0.0D) || (TextUtils.isEmpty(bestId))) {
            return false;
        }

        AdController ads = AdProviderFactory.getInterstitialAd(bestId);
        if (ads == null) {
            return false;
        }
        Logger2.debug(StringDecoder.decode("") + bestId);

        // The provider's show result is returned unchanged as this method's result.
        return ads.show(activity, bestId, callback);
    }

    @Override
    public void showNative(Activity activity, ViewGroup adContainer,
                           String placementId, int expectWidthPx, int expectHeightPx, int adStyle,
                           AdListener callback, boolean preloadOnly) {
        // Takes one of two routes: if a candidate already has a price, it is rendered at once;
        // otherwise all candidates are loaded and the first success triggers a new ranking and the
        // render.
        List<String> list = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.NATIVE);

        ArrayList<String> blank = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            blank.addAll(list);
        }

        if ((list == null || list.isEmpty()) || (list != null && !list.contains(placementId))) {
            blank.add(placementId);
        }

        if (!blank.isEmpty()) {
            String bestId = "";
            double bestEcpm = -1.0D;

            for (String id : blank) {
                // getNativeEcpm also starts a load for each unready candidate during this ranking.
                double ecpm = getNativeEcpm(activity, id);

                Logger2.debug(LogBuilder.append("", new StringBuilder(), id).append(StringDecoder.decode("")).append(ecpm).toString());
                if (ecpm > bestEcpm) {
                    bestEcpm = ecpm;
                    bestId = id;
                }
            }

            // Fast path: the winner is loaded into the caller's container with the caller's size,
            // style, callback and flag, then the method returns.
            if ((bestEcpm >= 0.0D) && (!TextUtils.isEmpty(bestId))) {

                NativeAdBase ads = AdProviderFactory.getNativeAd(bestId);
                if (ads != null) {
                    Logger2.debug(StringDecoder.decode("") + bestId);

                    ads.loadAd(activity, adContainer, bestId, expectWidthPx, expectHeightPx, adStyle, callback, preloadOnly);

                    return;
                }
            }
        }

        // Final copies for the anonymous listener below, which uses them after this method
        // returns.
        final List<String> _list = blank;

        // Equals the number of load requests issued below, since each candidate either reaches a
        // provider or counts as a failure at once.
        final int cnt = blank.size();

        final Activity _activity = activity;

        final ViewGroup _adContainer = adContainer;

        final int _expectWidthPx = expectWidthPx;
        final int _expectHeightPx = expectHeightPx;
        final int _adStyle = adStyle;

        final AdListener _callback = callback;

        final boolean _preloadOnly = preloadOnly;

        // Shows the best-priced ad once the first candidate has loaded
        AdListener inner = new AdListener() {
            public AtomicInteger loadCount = new AtomicInteger();

            public AtomicInteger failCount = new AtomicInteger();

            public AtomicBoolean finished = new AtomicBoolean(false);

            @Override
            public void onLoadFail() {
                super.onLoadFail();

                int n = failCount.addAndGet(1);
                // The caller hears onLoadFail once, when every candidate has failed.
                if (n == cnt) {
                    if (!finished.getAndSet(true)) {
                        if (_callback != null) {
                            _callback.onLoadFail();
                        }
                    }
                }
            }

            @Override
            public void onLoaded() {
                super.onLoaded();

                // Only the first success acts, and finished is shared with the failure path, so
                // the caller gets at most one outcome. All candidates are ranked again at that
                // moment. If none has a non-negative price, or the winner has no provider, this
                // returns without notifying _callback.
                if (loadCount.addAndGet(1) == 1 &&
                        !finished.getAndSet(true) &&
                        !_list.isEmpty()) {
                    String bestId = "";
                    double bestEcpm = -1.0D;
                    for (String id : _list) {
                        double ecpm = PreloadManager.this.getNativeEcpm(_activity, id);
                        Logger2.debug(LogBuilder.append("", new StringBuilder(), id).append(StringDecoder.decode("")).append(ecpm).toString());
                        if (ecpm > bestEcpm) {
                            bestId = id;
                            bestEcpm = ecpm;
                        }
                    }
                    if ((bestEcpm >= 0.0D) && (!TextUtils.isEmpty(bestId))) {
                        NativeAdBase ads = AdProviderFactory.getNativeAd(bestId);
                        if (ads != null) {
                            Logger2.debug(StringDecoder.decode("") + bestId);
                            ads.loadAd(_activity, _adContainer, bestId, _expectWidthPx, _expectHeightPx, _adStyle, _callback, _preloadOnly);
                            return;
                        }
                    }
                }
            }
        };

        Logger2.debug(StringDecoder.decode("") + blank);

        for (String id : blank) {
            NativeAdBase ads = AdProviderFactory.getNativeAd(id);
            if (ads != null) {
                // Candidates are loaded with no container, zero size and style, and this listener,
                // while the caller's flag is passed through.
                ads.loadAd(activity, null, id, 0, 0, 0, inner, preloadOnly);
            } else {
                inner.onLoadFail();
            }
        }
    }

    @Override
    public boolean showVideo(Activity activity, String placementId, @Nullable AdListener callback) {
        // Candidate list as in showInterstitial, but from the video pool.
        List<String> list = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.VIDEO);

        ArrayList<String> blank = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            blank.addAll(list);
        }

        if ((list == null || list.isEmpty()) || (list != null && !list.contains(placementId))) {
            blank.add(placementId);
        }

        if (blank.isEmpty()) {
            return false;
        }
        String bestInsId = "";
        String bestVideoId = "";

        double bestInsEcpm = -1.0D;
        double bestVideoEcpm = -1.0D;

        for (String id : blank) {
            // getVideoEcpm starts a load for each unready candidate, just as the interstitial
            // ranking does.
            double ecpm = getVideoEcpm(activity, id);

            Logger2.debug(LogBuilder.append("", new StringBuilder(), id).append(StringDecoder.decode("")).append(ecpm).toString());
            if (ecpm > bestVideoEcpm) {
                bestVideoEcpm = ecpm;
                bestVideoId = id;
            }
        }

        // When mixing is enabled, the best interstitial is picked from all configured interstitial
        // units rather than the cached pool. These price checks start no loads.
        if (AdCrazySDK.get().isEnableVideoMixIns()) {
            List<AdUnitConfig> insList = AdCrazySDK.get().getAdUnitConfigFor(AdTypes.INS);

            for (AdUnitConfig id : insList) {
                String adUnitId = id.unitId;
                AdController ads = AdProviderFactory.getInterstitialAd(adUnitId);

                double ecpm = -1.0D;

                if (ads == null) {
                    ecpm = -1.0D;
                } else {
                    ecpm = ads.getPrice(adUnitId);
                }
                if (ecpm > bestInsEcpm) {
                    bestInsId = adUnitId;
                    bestInsEcpm = ecpm;
                }
            }

            Logger2.debug(LogBuilder.append("", new StringBuilder().append(StringDecoder.decode("")).append(AdTypes.INS), bestInsId).append(StringDecoder.decode("")).append(bestInsEcpm).toString());

            ScoredAd bestIns = new ScoredAd(bestInsEcpm, bestInsId);

            Logger2.debug(StringDecoder.decode("") + bestIns + StringDecoder.decode("") + bestVideoEcpm + StringDecoder.decode("") + bestVideoId);

            // The interstitial wins ties but must have a positive price. Example: 2.0 against a
            // video at 2.0 picks the interstitial, while 0.0 against -1 falls through.
            // showInterstitial ranks its own pool plus this unit again, so the ad shown is the
            // best of that set.
            if ((bestIns.score >= bestVideoEcpm) && (bestIns.score > 0.0D)) {
                Logger2.debug(StringDecoder.decode(""));
                return showInterstitial(activity, bestIns.unitId, callback);
            }
        }

        // Fallback to the best video, which needs a non-negative price.
        if ((bestVideoEcpm < 0.0D) || (TextUtils.isEmpty(bestVideoId))) {
            return false;
        }

        BaseAdManager ads = AdProviderFactory.getBannerAd(bestVideoId);
        if (ads == null) {
            return false;
        }
        Logger2.debug(StringDecoder.decode("") + bestVideoId);
        return ads.show(activity, bestVideoId, callback);
    }

    /**
     * Returns -1 when no provider exists. A negative price starts a load with no container or
     * callback and still returns the old price, so the result shows up only on a later call.
     */
    public final double getNativeEcpm(Activity activity, String placementId) {
        NativeAdBase ad = AdProviderFactory.getNativeAd(placementId);
        if (ad == null) {
            return -1.0D;
        }

        double ecpm = ad.getEcpm(placementId);

        if (ecpm < 0.0D) {
            ad.loadAd(activity, null, placementId, 0, 0, 0, null, false);
        }
        return ecpm;
    }

    /**
     * Same rule for video: -1 when no provider exists, and a negative price starts a load with no
     * callback while the old price is returned.
     */
    public final double getVideoEcpm(Activity activity, String placementId) {
        BaseAdManager ad = AdProviderFactory.getBannerAd(placementId);
        if (ad == null) {
            return -1.0D;
        }
        double ecpm = ad.getPrice(placementId);

        if (ecpm < 0.0D) {
            ad.load(activity, placementId, null);
        }
        return ecpm;
    }

    @Override
    public boolean isVideoReady(Activity activity, String placementId) {
        List<String> list = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.VIDEO);

        ArrayList<String> blank = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            blank.addAll(list);
        }

        if ((list == null || list.isEmpty()) || (list != null && !list.contains(placementId))) {
            blank.add(placementId);
        }

        if (blank.isEmpty()) {
            return false;
        }

        for (String id : blank) {
            double ecpm = getVideoEcpm(activity, id);

            if (ecpm >= 0.0D) {
                return true;
            }
        }

        return false;
    }
}
