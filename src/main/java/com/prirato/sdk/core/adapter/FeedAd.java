/*
 * Adapts a network's feed (native list) ads, whose raw objects have type T, to the SDK's load,
 * view and event flow. The network reports through the FeedAdListener from getFeedAdListener(): on
 * load, the feeds from getFeedList() are filtered with skipAd, renumbered and reported as loaded
 * or failed. innerGetView picks a layout and createAdView builds the view through the subclass's
 * getView, then tracks its first impression. Shown, clicked and closed events pass through
 * dispatch methods that de-duplicate per feed, report to the tracker and FeedEventListener, and
 * may overlay a Lottie animation on a shown feed's cached view.
 */
package com.prirato.sdk.core.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.prirato.sdk.core.callback.ResultCallback;
import com.prirato.sdk.core.config.AnimationConfig;
import com.prirato.sdk.core.listener.AdEventListener;
import com.prirato.sdk.core.listener.FeedEventListener;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.feedlist.FeedData;
import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.InteractiveArea;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.FeedAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.InnerTrackItem;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.api.utils.ViewUtil;
import com.tornerel.ads.core.internal.impression.ImpressionTracker;
import com.tornerel.ads.core.internal.impression.SimpleImpressionInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** FeedAd Adapter
 * */
public abstract class FeedAd<T> extends AdNetworkAdapter {
    private int count = 1; // 批量请求数量

    /**
     * Cached feeds from the last getFeedList() call; only refreshed when feedListStale is set, and
     * filtered in place by the load callback.
     */
    private List<Feed<T>> feedList;
    /**
     * Set by each network load so that the next fetchFeeds() call asks getFeedList() again instead
     * of reusing feedList.
     */
    private boolean feedListStale;
    private NativeAdLayout nativeLayout;
    private INativeAdLayoutPolicy layoutPolicy;
    private MultiStyleNativeAdLayout multiStyleLayout;
    /**
     * Feeds already reported as shown, clicked or closed, created on first use; contains()
     * compares by equals, so an equal feed counts as a repeat.
     */
    private List<Feed> shownFeeds;
    private List<Feed> clickedFeeds;
    private List<Feed> closedFeeds;
    private FeedEventListener feedListener;
    /**
     * Keyed by the raw network object, so it relies on T's equals and hashCode; a HashMap also
     * accepts the null key used by untargeted clicks.
     */
    private Map<T, FeedData> feedDataCache = new HashMap<>();

    public FeedAd(Context context, ILineItem lineItem) {
        super(context,lineItem);
    }

    @Override
    public boolean innerLoadAd() {
        TaggedLogger.debug(TAG, "Request Ad Count: " + getCount());
        return super.innerLoadAd();
    }

    /**
     * Deliberately empty: listeners given here are dropped, and events reach callers only through
     * the FeedEventListener from setFeedAdListener.
     */
    @Override
    public void setAdListener(AdEventListener adListener) {
    }

    public void setFeedAdListener(FeedEventListener feedListener) {
        this.feedListener = feedListener;
    }

    /**
     * @return number of ads to request, at least 1
     */
    public int getCount() {
        // Non-positive values fall back to one request, e.g. setCount(0) or setCount(-3) both
        // yield 1, while setCount(5) yields 5.
        return count > 0 ? count : 1;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void notifyAdLoadFailed(AdError error) {
        super.notifyAdLoadFailed(error);
        if (feedListener != null) {
            feedListener.onAdFailedToLoad(mLineItem.getId(), error);
        }
    }

    @Override
    public void notifyAdLoaded() {
        super.notifyAdLoaded();
        // Runs after super.notifyAdLoaded() and before the listener callback, so the line item
        // knows its feed count when onAdLoaded fires; getLoadedFeedListCount() is 0 if
        // getFeedList() returned null.
        mLineItem.setFeedCount(getLoadedFeedListCount());
        notifyAdLoadedImpl();
        if (feedListener != null) {
            feedListener.onAdLoaded(mLineItem.getId());
        }
    }


    /**
     * fetch feeds from network ad.
     */
    public abstract List<Feed<T>> getFeedList();

    /**
     * Receives the network's callbacks; subclasses hand this object to the network via
     * getFeedAdListener().
     */
    private FeedAdListener adListener = new FeedAdListener() {

        @Override
        public void onAdLoaded() {
            // Marking stale first forces fetchFeeds() to call getFeedList() now rather than return
            // the previous load's feeds.
            feedListStale = true;
            fetchFeeds();
            if (feedList != null) {
                List<Feed<T>> feedRemoveList = new ArrayList<>();
                String removeType = "";
                for (Feed<T> feed : feedList) {
                    AdContentInfo feedData = innerGetFeedData(feed.getOriginData());
                    if (feedData != null && skipAd(feedData)) {
                        TaggedLogger.error(TAG, "skipAd: " + feedData);
                        feedRemoveList.add(feed);
                        removeType+=feedData.getInteractionType().name()+", ";
                    }
                }
                // removeAll modifies the field itself (the list getFeedList returned), not the
                // copy fetchFeeds returns, so skipped feeds stay out of every later fetch until
                // the next load.
                feedList.removeAll(feedRemoveList);
                for (Feed<T> feed : feedList) {
                    // Renumbers survivors to their new positions; e.g. with three feeds and the
                    // middle one skipped, the last one's index changes from 2 to 1. indexOf
                    // returns the first equal element, so equal feeds share an index.
                    feed.setFeedIndex(feedList.indexOf(feed));
                }

                if(!feedList.isEmpty()){
                    TaggedLogger.debug(TAG, "Loaded Ad Count: " + feedList.size());
                    notifyAdLoaded();
                }else {
                    if(removeType.endsWith(", ")){
                        // Trims the trailing separator, e.g. "X, Y, " becomes "X, Y" in the
                        // failure message.
                        removeType = removeType.substring(0,removeType.length() - 2);
                    }
                    notifyAdLoadFailed(AdError.INTERNAL_ERROR().appendError("Skip ad by interaction type: " + removeType));
                }
            } else {
                // A null list from getFeedList() is still reported as a successful load, with a
                // feed count of 0.
                notifyAdLoaded();
            }
        }

        @Override
        public void onAdShown(@Nullable Feed feed) {
            dispatchShown(feed);
        }

        @Override
        public void onAdClicked(@Nullable Feed feed) {
            dispatchClicked(feed);
        }

        @Override
        public void onAdClosed(@Nullable Feed feed) {
            dispatchClosed(feed);
        }

        @Override
        public void onAdFailedToLoad(AdError adError) {
            notifyAdLoadFailed(adError);
        }
    };

    public FeedAdListener getFeedAdListener() {
        return adListener;
    }

    /**
     * Derived classes can use this property to get feed data
     * @param feed
     * @return FeedData
     */
    public FeedData getFeedData(T feed) {
        // Default returns empty data; subclasses override to describe the raw object, which
        // innerGetFeedData then caches.
        FeedData feedData = new FeedData();
        return feedData;
    }

    /**
     * Derived classes can use this property to get feed type
     * @param feed
     * @return FeedType
     */
    public FeedType getFeedType(@NonNull T feed) {
        return FeedType.LARGE_IMAGE;
    }

    public FeedData innerGetFeedData(T feed) {
        // getFeedData is called at most once per distinct key; any Exception or Error it throws,
        // or a null result, is replaced by an empty FeedData so callers never receive null.
        if (!feedDataCache.containsKey(feed)) {
            FeedData feedData;
            try {
                feedData = getFeedData(feed);
            } catch (Exception | Error e) {
                feedData = new FeedData();
            }
            if (feedData == null) {
                feedData = new FeedData();
            }
            feedDataCache.put(feed, feedData);
        }
        return feedDataCache.get(feed);
    }

    /**
     * Builds the ad view for the given feed object with the given layout.
     */
    public abstract View getView(@NonNull T feed, FeedType feedType, NativeAdLayout nativeLayout);

    public void setNativeAdLayout(INativeAdLayoutPolicy layoutPolicy) {
        this.layoutPolicy = layoutPolicy;
    }

    public void setNativeAdLayout(MultiStyleNativeAdLayout multiStyleLayout) {
        this.multiStyleLayout = multiStyleLayout;
    }

    public void setNativeAdLayout(NativeAdLayout adLayout) {
        nativeLayout = adLayout;
    }

    public int getLoadedFeedListCount() {
        return fetchFeeds().size();
    }

    public List<Feed<T>> innerGetFeedList() {
        // Marks the ad as consumed before returning the copy, unlike getLoadedFeedListCount, which
        // only counts.
        setConsumed();
        return fetchFeeds();
    }

    public View innerGetView(T feed) {
        if (feed == null) {
            return null;
        }
        FeedType feedType = getFeedType(feed);
        // Layout priority: the multi-style layout for this feed's type, then the single layout,
        // then the policy; the first non-null one wins.
        NativeAdLayout nativeLayout = null;
        if (multiStyleLayout != null) {
            nativeLayout = multiStyleLayout.getLayout(feedType, mLineItem);
        }
        if (nativeLayout == null) {
            nativeLayout = this.nativeLayout;
        }
        if (nativeLayout == null && layoutPolicy != null) {
            nativeLayout = layoutPolicy.getNativeAdLayout(mLineItem);
        }
        if (nativeLayout == null) {
            TaggedLogger.debug(TAG, "getView() Return Null, Please setNativeAdLayout() Or use getAdView(NativeAdLayout)");
            return null;
        }
        // The stored layout is passed through copy(), whereas the two-argument overload inflates
        // the caller's layout object directly.
        return createAdView(feed, feedType, nativeLayout.copy());
    }

    public View innerGetView(T feed, NativeAdLayout nativeLayout) {
        if (feed == null || nativeLayout == null) {
            TaggedLogger.debug(TAG, "getView() Return Null, Please setNativeAdLayout() Or use getAdView(NativeAdLayout)");
            return null;
        }
        FeedType feedType = getFeedType(feed);
        return createAdView(feed, feedType, nativeLayout);
    }

    /**
     * Inflates the layout, builds the ad view and reports its first impression.
     */
    private View createAdView(@NonNull T adObject, FeedType feedType, @NonNull NativeAdLayout nativeLayout) {
        TaggedLogger.debug(TAG, "FeedType: " + feedType.name());
        // Inflation must precede getView so the subclass binds into the inflated views; an unset
        // interactive area defaults to the whole ad.
        nativeLayout.inflate(mContext);
        if (nativeLayout.getInteractiveArea() == null) {
            nativeLayout.setInteractiveArea(InteractiveArea.All());
        }

        View adView = getView(adObject, feedType, nativeLayout);
        final ImpressionTracker impressionTracker = new ImpressionTracker(mContext);
        impressionTracker.setIsInnerAdapter(true);
        impressionTracker.track(adView, new SimpleImpressionInterface() {
            @Override
            public void recordImpression(View view) {
                // Destroying the tracker inside the callback limits reporting to the first
                // impression of this view.
                impressionTracker.destroy();
                getStatus().setFeedImpression(adObject);
                // Looks the raw object up in the current feed list to get its index, scene id and
                // data; if it is absent, the index stays -1, the scene id is null and data comes
                // from the per-object cache.
                Feed<T> feed = Feed.findFeed(adObject, fetchFeeds());
                int feedIndex = -1;
                AdContentInfo feedData;
                if (feed != null) {
                    feedIndex = feed.getFeedIndex();
                    feedData = feed.getFeedData();
                } else {
                    feedData = innerGetFeedData(adObject);
                }
                try {
                    feedData.setNetworkAd(feed != null ? feed.getOriginData() : null);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                TorneRelAdsTracker.getInstance().trackAdCallShow(InnerTrackItem.create()
                        .setLineItem(mLineItem).setSecondaryLineItem(getSecondaryLineItem())
                        .setLineItemRequestId(getLineItemRequestId())
                        .setSceneId(feed != null ? feed.getSceneId() : null)
                        .setAdContentInfo(feedData).setFeedIndex(feedIndex));
            }
        });
        return adView;
    }

    /**
     * Synchronized because the network callback and view or count calls may refresh and read
     * feedList from different threads; indices are reassigned on every call and a new list is
     * returned, so callers can modify the result without touching the field.
     */
    private synchronized List<Feed<T>> fetchFeeds() {
        if (feedListStale) {
            feedListStale = false;
            feedList = getFeedList();
        }
        if (feedList != null) {
            for (Feed<T> feed : feedList) {
                feed.setFeedIndex(feedList.indexOf(feed));
            }
            return new ArrayList<Feed<T>>(feedList);
        }
        // Never returns null: no feeds yields an empty list.
        return new ArrayList<Feed<T>>();
    }

    @Override
    public void notifyAdShown() {
        // Network-level show without a specific feed; dispatchShown treats null as untargeted and
        // never de-duplicates it.
        dispatchShown(null);
    }

    private void dispatchShown(Feed nativeAdObject) {
        // 指代原生广告对象
        T adObject = nativeAdObject == null ? null : (T) nativeAdObject.getOriginData();
        // The base notification runs on every call, repeats included; only the feed-specific
        // status, tracking and listener steps are de-duplicated.
        super.notifyAdShown();
        if (nativeAdObject == null) {
            TaggedLogger.debug(TAG, "# Ad Shown");
            getStatus().setFeedShown(null);
            if (feedListener != null) {
                feedListener.onAdShown(mLineItem.getId(), nativeAdObject);
                // Called with null here, so addAnimationEffect returns early and no overlay is
                // added on this path.
                maybeAddAnimation(nativeAdObject);
            }
        } else {
            if (shownFeeds == null) {
                shownFeeds = new ArrayList<>();
            }
            // Only the first show of a feed updates the status, which records the show time later
            // used for click duration, and notifies the listener.
            if (!shownFeeds.contains(nativeAdObject)) {
                TaggedLogger.debug(TAG, "# Ad Shown");
                getStatus().setFeedShown(adObject);
                shownFeeds.add(nativeAdObject);
                if (feedListener != null) {
                    feedListener.onAdShown(mLineItem.getId(), nativeAdObject);
                    // The animation is attempted only when a feed listener is registered, since it
                    // sits inside this check.
                    maybeAddAnimation(nativeAdObject);
                }
            } else {
                TaggedLogger.debug(TAG, "# Ad Shown Again");
            }
        }
    }

    @Override
    public void notifyAdClicked() {
        dispatchClicked(null);
    }

    private void dispatchClicked(Feed nativeAdObject) {
        // 指代原生广告对象
        T adObject = nativeAdObject == null ? null : (T) nativeAdObject.getOriginData();
        // Untargeted clicks carry index -1; feed clicks use the index assigned by fetchFeeds or
        // the load callback.
        int feedIndex = nativeAdObject == null ? -1 : nativeAdObject.getFeedIndex();
        super.notifyAdClicked();
        if (nativeAdObject == null) {
            TaggedLogger.debug(TAG, "# Ad Clicked");
            // With a null object this reads or creates the cache entry under the null key, by
            // default an empty FeedData.
            AdContentInfo feedData = innerGetFeedData(adObject);
            feedData.setNetworkAd(null);
            TorneRelAdsTracker.getInstance().trackAdClicked(InnerTrackItem.create()
                    .setLineItem(mLineItem).setSecondaryLineItem(getSecondaryLineItem())
                    .setLineItemRequestId(getLineItemRequestId())
                    .setAdContentInfo(feedData));
        } else {
            if (clickedFeeds == null) {
                clickedFeeds = new ArrayList<>();
            }
            if (!clickedFeeds.contains(nativeAdObject)) {
                TaggedLogger.debug(TAG, "# Ad Clicked");
                clickedFeeds.add(nativeAdObject);
                int click_duration = 0;
                try {
                    long start_time = getStatus().getFeedShowTime(adObject);
                    if (start_time > 0) {
                        // Time since the recorded show, e.g. shown at 1000 ms and clicked at 3500
                        // ms gives 2500; a non-positive show time leaves the duration at 0.
                        click_duration = (int) (System.currentTimeMillis() - start_time);
                        TaggedLogger.debug(TAG, "click duration: "+click_duration+"ms");
                    }
                    AdContentInfo feedData = nativeAdObject.getFeedData();
                    feedData.setNetworkAd(nativeAdObject.getOriginData());
                    TorneRelAdsTracker.getInstance().trackAdClicked(InnerTrackItem.create()
                            .setLineItem(mLineItem).setSecondaryLineItem(getSecondaryLineItem())
                            .setLineItemRequestId(getLineItemRequestId())
                            .setSceneId(nativeAdObject.getSceneId())
                            .setAdContentInfo(feedData).setFeedIndex(feedIndex)
                            .setDuration(click_duration));
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            } else {
                TaggedLogger.debug(TAG, "# Ad Clicked Again");
            }
        }
        // Sits outside the de-duplication, so the listener hears every click, repeats and
        // untargeted ones included.
        if (feedListener != null) {
            feedListener.onAdClicked(mLineItem.getId(), nativeAdObject);
        }
    }

    @Override
    public void notifyAdClosed() {
        dispatchClosed(null);
    }

    /**
     * De-duplication here only changes the log line; the base notification and listener run on
     * every close.
     */
    private void dispatchClosed(Feed nativeAdObject) {
        super.notifyAdClosed();
        if (nativeAdObject == null) {
            TaggedLogger.debug(TAG, "# Ad Closed");
        } else {
            if (closedFeeds == null) {
                closedFeeds = new ArrayList<>();
            }
            if (!closedFeeds.contains(nativeAdObject)) {
                TaggedLogger.debug(TAG, "# Ad Closed");
                closedFeeds.add(nativeAdObject);
            } else {
                TaggedLogger.debug(TAG, "# Ad Closed Again");
            }
        }
        if (feedListener != null) {
            feedListener.onAdClosed(mLineItem.getId(), nativeAdObject);
        }
    }

    private void maybeAddAnimation(Feed feed) {
        AnimationConfig animationConfig = mLineItem.getAnimationConfig();
        // An overlay is added only when the line item has an animation config with a non-empty
        // URL.
        if (animationConfig != null && !TextUtils.isEmpty(animationConfig.getAnimationUrl())) {
            TaggedLogger.debug(TAG, "Animation url : " + animationConfig.getAnimationUrl());
            addAnimationEffect(animationConfig.getAnimationUrl(), feed);
        } else {
            TaggedLogger.debug(TAG, "No animation config, no need to add");
        }
    }

    private void addAnimationEffect(String animationUrl, Feed feed) {
        TaggedLogger.debug(TAG, "addAnimationEffect");
        if (feed == null) {
            // without a feed there is no cached view to wrap
            TaggedLogger.debug(TAG, "No feed, no need to add");
            return;
        }
        View cachedView = feed.getCachedView();
        FrameLayout animationRootView = new FrameLayout(mContext);
        animationRootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The parent, such as a list row, is read before detaching so the wrapper can take the
        // view's place.
        ViewGroup recyclerViewHolder = (ViewGroup) cachedView.getParent();
        if (recyclerViewHolder != null) {
            TaggedLogger.debug(TAG, "RootView has parent.");
            int index = recyclerViewHolder.indexOfChild(cachedView);
            ViewUtil.removeFromParent(cachedView);
            wrapWithLottie(animationRootView, animationUrl, cachedView);
            // Reinserting at the saved index with the original layout params keeps the row's
            // layout, with the wrapper where the ad view was.
            recyclerViewHolder.addView(animationRootView, index, cachedView.getLayoutParams());
        } else {
            TaggedLogger.debug(TAG, "RootView has't parent.");
            // Here only the wrapper is assembled around the view; this method adds it to no
            // parent.
            wrapWithLottie(animationRootView, animationUrl, cachedView);
        }
    }

    private void wrapWithLottie(FrameLayout animationRootView, String animationUrl, View cachedView) {
        animationRootView.addView(cachedView);
        LottieAnimationView lottieAnimationView = new LottieAnimationView(mContext);
        // The overlay is sized to the ad view's current width and height in pixels.
        lottieAnimationView.setLayoutParams(new FrameLayout.LayoutParams(cachedView.getWidth(), cachedView.getHeight()));
        // Lottie takes the URL as both the source and its cache key.
        lottieAnimationView.setAnimationFromUrl(animationUrl, animationUrl);
        bindAnimationListeners(lottieAnimationView);
        // Added after the ad view, so the FrameLayout draws the animation on top of it.
        animationRootView.addView(lottieAnimationView);
        lottieAnimationView.playAnimation();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindAnimationListeners(final LottieAnimationView lottieAnimationView) {

        lottieAnimationView.setFailureListener(new ResultCallback() {
            public void logFailure(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onResult(Throwable result) {
                logFailure(result);
            }
        });

        lottieAnimationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false means this listener consumes no touch events on the overlay.
                return false;
            }
        });

        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                TaggedLogger.debug(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                TaggedLogger.debug(TAG, "onAnimationEnd");
                // Hides the overlay once playback ends, leaving the ad view visible beneath it.
                lottieAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                TaggedLogger.debug(TAG, "onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                TaggedLogger.debug(TAG, "onAnimationRepeat");
            }
        });

    }

}
