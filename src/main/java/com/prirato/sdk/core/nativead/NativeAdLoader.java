/*
 * Loads and shows AdMob native ads keyed by placementId. A request sits in pendingAds from loadAd
 * until its ad arrives, and in loadedAds from then until showNativeAd takes it out. The AdLoader's
 * native-ad callback goes through onNativeAdLoaded to that request's NativeLoadListener. The
 * listener moves the entry to loadedAds, fills in an averaged revenue and, when the page is alive
 * and a container was given with autoShow, calls showNativeAd. showNativeAd binds the ad's assets
 * into a layout described by AdCrazySDK's NativeLayoutConfig, attaches a RevenueListener, and
 * falls back to loadAd when nothing is ready.
 */
package com.prirato.sdk.core.nativead;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.prirato.sdk.core.adinfo.AdEventTracker;
import com.prirato.sdk.core.debug.DebugLog;
import com.prirato.sdk.core.text.LogBuilder;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.common.AdSceneResolver;
import com.prirato.sdk.core.common.Logger2;
import com.prirato.sdk.core.common.PrefsListReader;
import com.smaato.sdk.core.util.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * admob 原生广告 loader 实现
 */
public final class NativeAdLoader extends NativeAdBase {
    /**
     * Holds requests in flight, keyed by placementId. An entry is added just before the AdLoader
     * request is sent. It is removed on delivery, on load failure, on expiry, or when delivery
     * finds the activity gone.
     */
    public final HashMap<String, PendingAd> pendingAds = new HashMap<>();
    /**
     * Holds ads ready to show, keyed by placementId. showNativeAd removes the entry it uses, so
     * each loaded ad is displayed at most once.
     */
    public final HashMap<String, PendingAd> loadedAds = new HashMap<>();

    /**
     * Handles AdMob events for one request. It holds the activity, loader and container through
     * weak references, so a request in flight does not keep them reachable. It forwards events to
     * delegate, which showNativeAd later replaces with a RevenueListener.
     */
    public static final class NativeLoadListener extends com.google.android.gms.ads.AdListener {
        // 根据 placementId 监听广告的加载情况

        public int layoutId = 0;
        public boolean autoShow = true;
        public String placementId = null;
        public WeakReference<Activity> activityRef;
        public WeakReference<NativeAdLoader> loaderRef;
        public WeakReference<ViewGroup> groupRef;
        public AdListener delegate = null;

        public NativeLoadListener(AdListener listener) {
            super();
            delegate = listener;
        }

        /**
         * Called from onNativeAdLoaded with the ad AdMob returned. It needs a live activity and
         * loader; if either is missing, the ad is discarded.
         */
        public final void deliverNativeAd(NativeAd nativeAd) {
            // 回调广告
            Activity activity = activityRef == null ? null : activityRef.get();
            ViewGroup group = groupRef == null ? null : groupRef.get();
            NativeAdLoader loader = loaderRef == null ? null : loaderRef.get();

            if (activity == null || activity.isDestroyed() || activity.isFinishing()
                    || loader == null) {
                // When only the page is gone, the entry is dropped so the next loadAd for this
                // placement can send a fresh request.
                if (loader != null) loader.pendingAds.remove(placementId);
                return;
            }

            // Taking the entry out of pendingAds and putting it into loadedAds makes loadAd treat
            // this placement as loaded rather than in flight.
            PendingAd pendingAd = loader.pendingAds.remove(placementId);
            if (pendingAd != null) {
                try {
                    // The estimate is the value passed in from revenueCache unless averageRevenue
                    // finds at least three stored numbers. If this call throws, the error is
                    // logged and revenue stays at 0.0.
                    pendingAd.revenue = averageRevenue(loader, NativeAdBase.revenueCache);
                } catch (Exception ex) {
                    ExceptionLogger.logException(ex, new StringBuilder().append(StringDecoder.decode("")));
                }
                pendingAd.nativeAd = nativeAd;
            }
            // If no pending entry existed, a null value is stored. containsKey in loadAd still
            // counts that as loaded, and showNativeAd then finds no ad and starts a new load.
            loader.loadedAds.put(placementId, pendingAd);

            Logger2.debug(StringDecoder.decode("") + placementId
                    + StringDecoder.decode("")
                    + String.valueOf(loader.loadedAds.get(placementId)));

            // The delegate hears onLoaded before any display attempt, including when the ad is
            // only kept for later.
            if (delegate != null) delegate.onLoaded();
            // isDestroyed was already checked above; canShowNativeAd adds the container and
            // autoShow checks.
            if (canShowNativeAd(loader, activity, group, autoShow)) {
                loader.showNativeAd(activity, group, layoutId, placementId, autoShow, delegate);
            } else {
                DebugLog.log("", new StringBuilder().append(StringDecoder.decode("")).append(placementId));
            }
        }

        /**
         * The ad object arrives through the forNativeAd callback set in loadAd, so nothing is done
         * here.
         */
        @Override
        public final void onAdLoaded() {
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadError) {
            Logger2.debug(StringDecoder.decode("") + placementId
                    + StringDecoder.decode("") + loadError.getCode() + " " + loadError.getMessage());

            // Clearing the pending entry lets the next loadAd for this placement send a new
            // request instead of waiting.
            NativeAdLoader loader = loaderRef == null ? null : loaderRef.get();
            if (loader != null) {
                loader.pendingAds.remove(placementId);
            }

            // Failure is reported after the pending entry is cleared, so a retry from inside
            // onLoadFail starts a new request.
            if (delegate != null) delegate.onLoadFail();

            // 加载失败
        }

        @Override
        public final void onAdClicked() {
            // 广告点击
            if (delegate != null) delegate.onAdClicked();
        }

        @Override
        public final void onAdImpression() {
            // AdMob impressions reach the delegate as onAdShown. After display that delegate is
            // the RevenueListener, which passes the call on.
            if (delegate != null) delegate.onAdShown();
        }

        @Override
        public final void onAdOpened() {
        }

        @Override
        public final void onAdClosed() {
            // Close events are forwarded the same way; once the ad is shown they go through
            // RevenueListener first.
            if (delegate != null) delegate.onAdClosed();
        }
    }

    /**
     * Records one request. It holds the listener that receives the ad, the ad once delivered, and
     * the revenue estimate that getEcpm reports. loadAd sets loadTime and passes the whole record
     * to isExpired.
     */
    public static final class PendingAd extends LoadTimestamp {
        public NativeLoadListener listener = null;
        public NativeAd nativeAd = null;
        public double revenue = 0.0f;
    }

    // 页面未结束且需要自动展示时才展示
    public static boolean canShowNativeAd(
            NativeAdLoader loader,
            Activity activity,
            ViewGroup group,
            boolean autoShow
    ) {
        // Only isFinishing is read here. deliverNativeAd checks isDestroyed before calling this.
        boolean isDestroyed = activity.isFinishing();
        boolean ret = !isDestroyed && group != null && autoShow;
        return ret;
    }

    // 收益与点击上报
    public static final class RevenueListener extends AdListener implements OnPaidEventListener {
        /**
         * Set both as the ad's paid-event listener and as the NativeLoadListener's delegate when
         * the ad is shown. It therefore sees AdMob paid events as well as forwarded clicks,
         * impressions and closes. It reports revenue and clicks to AdCrazySDK and then passes each
         * event to the caller's listener. sceneId is fixed at construction from that listener.
         */
        public AdTypes adType = AdTypes.NATIVE;
        public boolean clickable = true;
        public NativeAd nativeAd = null;
        public double revenueMillis = 0.0f;
        public double revenue = 0.0f;
        public String placementId = null;
        public HashMap<String, String> extras = null;
        public String sceneId = null;
        public AdListener delegate = null;

        public RevenueListener(AdListener delegate, String placementId, NativeAd nativeAd) {
            super();
            this.delegate = delegate;
            this.placementId = placementId;
            this.nativeAd = nativeAd;
            sceneId = AdSceneResolver.resolveScene(delegate);
        }

        @Override
        public final void onPaidEvent(@NonNull AdValue adValue) {
            // Converts micros on two scales. Example: 2,500,000 micros gives revenueMillis 2500.0
            // and revenue 2.5.
            revenueMillis = ((float) adValue.getValueMicros() / 1000.0f);
            revenue = revenueMillis / 1000.0f;

            Logger2.debug(StringDecoder.decode("") + revenueMillis
                    + StringDecoder.decode("") + revenue);

            // If the response info or adapter name can't be read, the error is logged and
            // mediatorClassName stays null.
            String mediatorClassName = null;
            try {
                ResponseInfo responseInfo = nativeAd.getResponseInfo();
                mediatorClassName = responseInfo.getMediationAdapterClassName();
            } catch (Exception ex) {
                ExceptionLogger.logException(ex, new StringBuilder().append(StringDecoder.decode("")));
            }

            // extras is kept in the field so later click reports carry the parameters built from
            // the last paid event.
            extras = AdEventTracker.adValueParams(adValue, placementId, mediatorClassName);
            AdCrazySDK sdk = AdCrazySDK.get();
            sdk.notifyAdRevenue(adType, revenue, revenueMillis, sceneId, extras);
        }

        @Override
        public final void onAdClicked() {
            super.onAdClicked();
            // The first click is reported with clickable true; because it is then cleared, every
            // later click on this ad is reported with false.
            HashMap<String, String> clickParams = AdEventTracker.putFlag(extras, clickable);
            AdCrazySDK sdk = AdCrazySDK.get();
            sdk.notifyAdClick(adType, revenue, revenueMillis, sceneId, clickParams);
            if (clickable) {
                clickable = false;
            }

            if (delegate != null) delegate.onAdClicked();
        }

        @Override
        public final void onAdClosed() {
            super.onAdClosed();
            if (delegate != null) delegate.onAdClosed();
        }

        @Override
        public final  void onLoaded() {
            super.onLoaded();
            if (delegate != null) delegate.onLoaded();
        }

        @Override
        public final  void onLoadFail() {
            super.onLoadFail();
            if (delegate != null) delegate.onLoadFail();
        }

        @Override
        public final void onAdShown() {
            super.onAdShown();
            if (delegate != null) delegate.onAdShown();
        }

        /**
         * The scene comes from the wrapped listener when one exists, and otherwise from the base
         * AdListener.
         */
        @Override
        public final String onAdScene() {
            if (delegate != null) {
                return delegate.onAdScene();
            }
            return super.onAdScene();
        }
    }

    // 平均 eCPM 值
    public static double averageRevenue(NativeAdLoader adLoader, double value) {
        // Returns the mean of a stored list of numeric strings read through PrefsListReader, but
        // only when the list has at least three items. With fewer items, or when any item fails to
        // parse, value is returned unchanged. Example: ["1.0","2.0","3.0"] gives 2.0, while
        // ["1.0","2.0"] returns value.
        ArrayList<String> revenueArray = PrefsListReader.readList(StringDecoder.decode(""));
        if (revenueArray != null && revenueArray.size() >= 3) {
            double avg = 0.0f;
            try {
                for (String revenueTxt : revenueArray) {
                    double revenue = Double.parseDouble(revenueTxt);
                    avg += revenue;
                }
                value = avg / revenueArray.size();
            } catch (Exception ex) {
                ExceptionLogger.logException(ex, new StringBuilder().append(StringDecoder.decode("")));
            }
        }
        return value;
    }

    /**
     * Works through the cases in order. An empty placementId fails at once; a loaded ad is
     * reported and maybe shown; an unexpired in-flight request is reused; otherwise a new AdLoader
     * request is sent.
     */
    @Override
    public final void loadAd(Activity _activity, ViewGroup _group,
                             String placementId, int height, int width, int layoutId,
                             AdListener listener, boolean autoShow) {
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            DebugLog.log("", LogBuilder.append("", new StringBuilder(), placementId));
            return;
        }

        boolean found = loadedAds.containsKey(placementId);
        if (found) {
            // 缓存已经存在
            DebugLog.log("", LogBuilder.append("", new StringBuilder(), placementId));
            if (listener != null) listener.onLoaded();
            // Uses the same checks as canShowNativeAd, plus a null check on the activity.
            boolean needShow = _activity != null && !_activity.isFinishing() && _group != null && autoShow;
            if (needShow) {
                showNativeAd(_activity, _group, layoutId, placementId, autoShow, listener);
            } else {
                DebugLog.log("", LogBuilder.append("", new StringBuilder(), placementId));
            }
            return;
        }

        // An expired pending entry is dropped, so the code below sends a new request instead of
        // waiting on the old one.
        boolean expired = isExpired(pendingAds.get(placementId));
        if (expired) {
            pendingAds.remove(placementId);
            DebugLog.log("", LogBuilder.append("", new StringBuilder(), placementId));
        }
        if (pendingAds.containsKey(placementId)) {
            DebugLog.log("", LogBuilder.append("", new StringBuilder(), placementId));
            PendingAd preAd = pendingAds.get(placementId);
            // Repoints the in-flight listener so the ad, when it arrives, goes to the newest
            // caller's listener, activity and container. With autoShow false, the earlier targets
            // stay and the call only returns.
            if (preAd != null && autoShow) {
                NativeLoadListener l = preAd.listener;
                if (l != null) {
                    l.delegate = listener;
                    l.activityRef = new WeakReference<>(_activity);
                    l.loaderRef = new WeakReference<>(this);
                    l.autoShow = autoShow;
                    l.placementId = placementId;
                    l.groupRef = new WeakReference<>(_group);
                    l.layoutId = layoutId;
                }
                DebugLog.log("", LogBuilder.append("", new StringBuilder(), placementId));
            }
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(_activity, placementId);
        // The ad is routed through onNativeAdLoaded by placementId. It therefore goes to whatever
        // listener the current pending entry holds, and is dropped when there is no entry.
        builder.forNativeAd((NativeAd nativeAd) -> {
            onNativeAdLoaded(placementId, nativeAd);
        });

        NativeAdOptions adOption = new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(adOption);

        NativeLoadListener nativeListener = new NativeLoadListener(listener);
        nativeListener.delegate = listener;
        nativeListener.activityRef = new WeakReference<>(_activity);
        nativeListener.loaderRef = new WeakReference<>(this);
        nativeListener.autoShow = autoShow;
        nativeListener.placementId = placementId;
        nativeListener.groupRef = new WeakReference<>(_group);
        nativeListener.layoutId = layoutId;

        // nativeListener receives this request's load failures, clicks, impressions and closes.
        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(nativeListener).build();

        PendingAd _pendingAd;
        _pendingAd = new PendingAd();
        _pendingAd.loadTime = System.currentTimeMillis();
        _pendingAd.listener = nativeListener;
        // The entry is stored before the request is sent. A repeat call while the request is in
        // flight therefore takes the reuse path above.
        pendingAds.put(placementId, _pendingAd);

        Logger2.debug(LogBuilder.append("", new StringBuilder(), placementId)
                .append(StringDecoder.decode("")).toString());
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    @Override
    public final double getEcpm(String placementId) {
        // Returns -1 when no ad is loaded for the placement. Otherwise it returns the estimate set
        // at delivery, which is 0.0 if computing it failed.
        double ret = -1;
        PendingAd ad = loadedAds.get(placementId);
        if (ad != null) {
            ret = ad.revenue;
        }
        return ret;
    }

    // 展示已经加载好的广告
    public final boolean showNativeAd(Activity activity, ViewGroup group, int layoutId,
                                 String placementId, boolean autoShow, AdListener listener) {
        // Returns false after starting a new load when no ad was ready. Returns true whenever a
        // loaded ad was taken, even when the layout config or activity was missing. In that case
        // the caller gets onLoadFail, and the ad, already removed here, is not put back.
        PendingAd pendingAd = loadedAds.remove(placementId);
        Logger2.debug(LogBuilder.append("", new StringBuilder(), placementId)
                .append(StringDecoder.decode(""))
                .append(pendingAd).toString());
        if (pendingAd != null && pendingAd.nativeAd != null) {
            // 如果有缓存直接展示
            DebugLog.log("", LogBuilder.append("", new StringBuilder(), placementId));

            NativeAd nativeAd = pendingAd.nativeAd;

            final NativeLayoutConfig widgetData = AdCrazySDK.get().getNativeConfig(layoutId);
            if (widgetData == null || activity == null) {
                if (listener != null) listener.onLoadFail();
                return true;
            }

            if (nativeAd != null) {
                RevenueListener revenueListener = new RevenueListener(listener, placementId,
                        nativeAd);
                nativeAd.setOnPaidEventListener(revenueListener);
                if (pendingAd.listener != null) {
                    // Swapping the delegate sends clicks, impressions and closes that
                    // NativeLoadListener forwards through RevenueListener, which reports them
                    // before passing them to listener.
                    pendingAd.listener.delegate = revenueListener;
                }
            }

            LayoutInflater inflater = activity.getLayoutInflater();
            // The layout's root must be a NativeAdView. Each id from NativeLayoutConfig must name
            // a view of the type cast below, because the views are used without null checks. That
            // means TextView for headline, body, price, store and advertiser, Button for call to
            // action, ImageView for the icon and RatingBar for the stars.
            NativeAdView adView = (NativeAdView) inflater.inflate(layoutId, null);
            adView.setMediaView((MediaView) adView.findViewById(widgetData.getAdmob_ad_media()));

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(widgetData.getAdmob_ad_headline()));
            adView.setBodyView(adView.findViewById(widgetData.getAdmob_ad_body()));
            adView.setCallToActionView(adView.findViewById(widgetData.getAdmob_ad_call_to_action()));
            adView.setIconView(adView.findViewById(widgetData.getAdmob_ad_app_icon()));
            adView.setPriceView(adView.findViewById(widgetData.getAdmob_ad_price()));
            adView.setStarRatingView(adView.findViewById(widgetData.getAdmob_ad_stars()));
            adView.setStoreView(adView.findViewById(widgetData.getAdmob_ad_store()));
            adView.setAdvertiserView(adView.findViewById(widgetData.getAdmob_ad_advertiser()));

            // The headline and mediaContent are guaranteed to be in every NativeAd.
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            // These assets aren't guaranteed to be in every NativeAd, so it's important to
            // check before trying to display them.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            // A missing icon uses GONE, so its space collapses. Other missing assets use INVISIBLE
            // and keep their space.
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad. The SDK will populate the adView's MediaView
            // with the media content from this native ad.
            adView.setNativeAd(nativeAd);

            // Video lifecycle callbacks are attached only when the media content has video.
            VideoController vc = nativeAd.getMediaContent().getVideoController();

            // 有视频内容时设置视频生命周期回调
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoEndListener());
            }

            // Both callers check the container for null before calling. Any view already in the
            // container is replaced by this ad.
            group.removeAllViews();
            group.addView(adView);
            // A hidden container is made visible so the ad can appear.
            boolean displayed = group.getVisibility() == View.VISIBLE;
            if (!displayed) {
                group.setVisibility(View.VISIBLE);
            }
        } else {
            // 原生广告无缓存, 执行下载
            loadAd(activity, group, placementId, 0, 0, layoutId, listener, autoShow);
            // The load just started keeps autoShow and this container, so the ad can appear here
            // once it arrives.
            return false;
        }
        return true;
    }


    // 原生广告加载完成，交给对应的加载监听处理
    public final void onNativeAdLoaded(String name, NativeAd nativeAd) {
        // Ads whose placement has no pending entry, or whose entry has no listener, are ignored.
        PendingAd pendingAd = pendingAds.get(name);
        if (pendingAd == null) {
            return;
        }
        // 将当前的 nativeAd 进行放入
        NativeLoadListener listener = pendingAd.listener;
        if (listener == null) {
            return;
        }
        listener.deliverNativeAd(nativeAd);
    }
}
