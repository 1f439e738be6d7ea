/*
 * Base adapter that wraps one third-party ad network behind a common load, header-bidding, show
 * and destroy flow for a single line item. Callers go through the inner* methods, which check the
 * AdStatus state, create request IDs, start a main-thread timeout and then call the subclass hooks
 * loadAd() and headerBidding(). Subclasses report back through the AdListener and
 * HeaderBiddingListener built in the constructor. Those callbacks clear the matching timeout,
 * update AdStatus, record tracking and pass results to the inner listeners set by the mediation
 * layer. AdStatus and the two bid-notice flags are the shared state that decide which calls are
 * allowed next.
 */
package com.prirato.sdk.core.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.lifecycle.LifecycleManager;
import com.prirato.sdk.core.model.LineItem;
import com.prirato.sdk.core.listener.AdEventListener;
import com.prirato.sdk.core.listener.InnerHeaderBiddingListener;
import com.tornerel.ads.core.api.ad.config.AdConfig;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.lifecycle.LifecycleListener;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.listener.HeaderBiddingListener;
import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.LoadMode;
import com.tornerel.ads.core.api.model.SecondaryLineItem;
import com.tornerel.ads.core.api.tracker.InnerTrackItem;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.core.internal.bid.BidWinNotice;

import java.lang.ref.WeakReference;
import java.util.UUID;

public abstract class AdNetworkAdapter extends AdAdapter {
    /**
     * Message codes for the delayed timeouts on mUIHandler; removing a code cancels only that
     * timer.
     */
    private static final int MSG_LOAD_TIMEOUT = 0x1002;
    private static final int MSG_HEADER_BIDDING_TIMEOUT = 0x1003;
    /**
     * Taken from the network config at each fresh request; for header-bidding items the value from
     * the bid step is kept through the load.
     */
    private String mAdUnitRequestId;
    /**
     * A new lowercase random UUID per bid or normal load, and also when the network loads on its
     * own without a request from here.
     */
    private String mLineItemRequestId;
    public String mSceneId;
    public boolean mIsDestroyed;

    /**
     * Set before the constructor body runs, so an override of setTag() called from the constructor
     * can replace it.
     */
    public String TAG = this.getClass().getSimpleName();

    public Context mContext;
    /**
     * Held as the concrete LineItem type, because the constructor casts the ILineItem it receives.
     */
    public LineItem mLineItem;
    private SecondaryLineItem mSecondaryLineItem;
    private AdStatus mStatus;
    private Handler mUIHandler;
    private AdConfig mAdConfig;
    private NetworkConfigs mNetworkConfigs;
    public AdEventListener mInnerAdListener;
    public AdListener mAdListener;
    private LifecycleListener mLifecycleListener;
    private InnerHeaderBiddingListener mInnerHeaderBiddingListener;
    private HeaderBiddingListener mHeaderBiddingListener;

    // HeaderBidding
    private HeaderBiddingResponse mBidResponse;
    // A flag to judge whether the bidding result has been notified.
    private boolean mHasNotifyBidResult;
    /**
     * Guards the SHOW win notice so it goes out at most once per bid response; reset when a new
     * bid succeeds.
     */
    private boolean mHasNotifyBidShow;

    /**
     * Expects a LineItem with a non-null network config. The version getters and setTag() are
     * overridable and run here, before any subclass field initializers. The ad key joins network
     * name and ad unit name, e.g. "A" and "B" give "A_B".
     */
    public AdNetworkAdapter(Context context, ILineItem lineItem) {
        setTag();

        this.mContext = context;
        this.mLineItem = (LineItem) lineItem;
        this.mLineItem.setNetworkSdkVersion(getNetworkSdkVersion());
        this.mLineItem.setMediationVersion(getMediationVersion());
        TaggedLogger.debug(TAG, "LineItem is: " + this.mLineItem.describe());

        mStatus = new AdStatus(this.mLineItem);
        mStatus.setAdKey(this.mLineItem.getNetworkConfig().getNetworkName().concat("_").concat(this.mLineItem.getNetworkConfig().getAdUnitName()));
        mUIHandler = new TimeoutHandler(this);
        // Given to subclasses through getHeaderBiddingListener() so their bid results go through
        // the timeout and tracking code below.
        mHeaderBiddingListener = new HeaderBiddingListener() {
            @Override
            public void onBidSuccess(HeaderBiddingResponse response) {
                notifyHeaderBiddingSuccess(response);
            }

            @Override
            public void onBidFailed(AdError error) {
                notifyHeaderBiddingFailed(error);
            }
        };
        // Given to subclasses through getListener(); a load success first passes the
        // interaction-type skip check and may turn into a load failure.
        mAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                checkSkipAdAndNotifyResult();
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                notifyAdLoadFailed(error);
            }

            @Override
            public void onAdShown() {
                notifyAdShown();
            }

            @Override
            public void onAdClicked() {
                notifyAdClicked();
            }

            @Override
            public void onAdClosed() {
                notifyAdClosed();
            }

        };
    }



    /**
     * Runs on the main looper and holds the adapter weakly, so a pending delayed timeout does not
     * keep a destroyed adapter alive; a collected adapter makes the message a no-op.
     */
    public static class TimeoutHandler extends Handler {
        public WeakReference<AdNetworkAdapter> adapterRef;

        public TimeoutHandler(AdNetworkAdapter adapter) {
            super(Looper.getMainLooper());
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AdNetworkAdapter adapter = adapterRef.get();
            if (adapter == null) return;

            switch (msg.what) {
                case MSG_LOAD_TIMEOUT:
                    // The flag must be set after notifyAdLoadFailed, because that method clears
                    // it; if the order were swapped, a late load would not be seen as arriving
                    // after the timeout.
                    adapter.notifyAdLoadFailed(AdError.TIMEOUT().appendError("# TimeOut After MaxLoadTime: " + adapter.getMaxLoadTime() + "s"));
                    adapter.getStatus().setLoadTimedOut(true);
                    break;

                case MSG_HEADER_BIDDING_TIMEOUT:
                    adapter.notifyHeaderBiddingFailed(AdError.TIMEOUT().appendError("# TimeOut After MaxHeaderBiddingTime: " + adapter.getMaxHeaderBiddingTime() + "s"));
                    break;

                default:
                    break;
            }
        }
    }

    private void notifyAdLoading() {
        TaggedLogger.debug(TAG, "# Ad Loading");
        getStatus().startLoading();
    }

    private void notifyHeaderBidding() {
        TaggedLogger.debug(TAG, "HeaderBidding...");
        getStatus().startHeaderBidding();
    }

    /**
     * Reached from the bid timeout or the subclass callback. The failed-time figure is read after
     * the status change, so the status must be updated first.
     */
    private void notifyHeaderBiddingFailed(AdError error) {
        mUIHandler.removeMessages(MSG_HEADER_BIDDING_TIMEOUT);
        getStatus().setHeaderBiddingFailed(error);

        error.setLineItem(mLineItem);
        error.setLineItemFailedSpentTime(getStatus().getHeaderBiddingFailedSpentTime());

        TaggedLogger.error(TAG, "HeaderBidding Failed, Error is:\n" + error);

        if (mInnerHeaderBiddingListener != null) {
            mInnerHeaderBiddingListener.onHeaderBiddingFailed(mLineItem.getPlacementKey(), error);
        }
    }

    /**
     * Resets both notice flags so the new response can receive one win or loss notice and one show
     * notice. In SHUFFLE load mode the load starts at once from the fresh bid; in other modes the
     * caller must call innerLoadAd() later.
     */
    private void notifyHeaderBiddingSuccess(HeaderBiddingResponse bidResponse) {
        mUIHandler.removeMessages(MSG_HEADER_BIDDING_TIMEOUT);

        mBidResponse = bidResponse;
        mHasNotifyBidResult = false;
        mHasNotifyBidShow = false;

        TaggedLogger.debug(TAG, "HeaderBidding Success: " + bidResponse);
        getStatus().setHeaderBiddingSuccess();
        if (mInnerHeaderBiddingListener != null) {
            mInnerHeaderBiddingListener.onHeaderBiddingSuccess(mLineItem.getPlacementKey(), bidResponse);
        }

        long spentTime = getStatus().getHeaderBiddingSpentTime();
        TaggedLogger.debug(TAG, "HeaderBidding Success SpentTime is " + spentTime + "ms");

        if (mLineItem.getNetworkConfig().getLoadMode().getMode() == LoadMode.Mode.SHUFFLE) {
            innerLoadAd();
        }

        TorneRelAdsTracker.getInstance().trackAdLoadedOnly(InnerTrackItem.create().setLineItem(mLineItem)
                .setSecondaryLineItem(getSecondaryLineItem())
                .setLineItemRequestId(getLineItemRequestId())
                .setAdUnitRequestId(getAdUnitRequestId())
                .setDuration(spentTime)
                .setAdContentInfo(getAdContentInfo()));
    }

    /**
     * Sends a SHOW-type win for the stored bid on the first display only. Exceptions from the
     * subclass hook are caught so display callbacks keep running.
     */
    private void notifyHeaderBiddingWinShow() {
        if (mLineItem.isHeaderBidding() && !mHasNotifyBidShow) {
            mHasNotifyBidShow = true;

            BidWinNotice winNotice = BidWinNotice.Builder(BidWinNotice.WinType.SHOW)
                    .setBidResponse(mBidResponse)
                    .build();
            TaggedLogger.debug(TAG, "NotifyHeaderBiddingWin: " + winNotice);

            try {
                notifyHeaderBiddingWin(winNotice);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels the load timer before the status change, so a timeout cannot fire after success has
     * been recorded.
     */
    public void notifyAdLoaded() {
        mUIHandler.removeMessages(MSG_LOAD_TIMEOUT);
        notifyAdLoadedImpl();
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdLoaded(mLineItem.getId());
        }
    }

    /**
     * Picks one of three cases. A normal load ends while loading and records success. If not
     * loading and the timeout already fired, a late load still becomes a success. If not loading
     * and no timeout fired, the network loaded by itself, so a new request ID is made and a
     * request is tracked.
     */
    public void notifyAdLoadedImpl() {
        if (!getStatus().isLoading()) {
            if (getStatus().isLoadTimedOut()) {
                TaggedLogger.debug(TAG, "# Ad Loaded After MaxLoadTime");
                getStatus().setLoadTimedOut(false);
                getStatus().setLoadSuccess();
                logLoadSpentTime();
            } else {
                TaggedLogger.debug(TAG, "# Ad Auto Request Loaded");
                getStatus().setAutoRequestLoaded();
                generateLineItemRequestId();
                TorneRelAdsTracker.getInstance().trackAdRequest(InnerTrackItem.create().setLineItem(mLineItem)
                        .setLineItemRequestId(getLineItemRequestId())
                        .setAdUnitRequestId(getAdUnitRequestId()));
            }
        } else {
            TaggedLogger.debug(TAG, "# Ad Loaded");
            getStatus().setLoadSuccess();
            logLoadSpentTime();
        }
    }

    /**
     * Also reached from the load timeout. Any later failure is logged as coming after MaxLoadTime
     * when the timeout flag is still set, and the flag is then cleared.
     */
    public void notifyAdLoadFailed(AdError error) {
        if (getStatus().isLoadTimedOut()) {
            TaggedLogger.debug(TAG, "# Ad Failed After MaxLoadTime");
        }
        mUIHandler.removeMessages(MSG_LOAD_TIMEOUT);
        getStatus().setLoadTimedOut(false);
        getStatus().setLoadFailed(error);

        error.setLineItem(mLineItem);
        error.setLineItemFailedSpentTime(getStatus().getLoadFailedSpentTime());

        TaggedLogger.error(TAG, "Load Failed, Error is:\n" + error);
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdFailedToLoad(mLineItem.getId(), error);
        }
    }

    /**
     * Sends the once-only header-bidding SHOW win notice before telling the inner listener.
     */
    public void notifyAdShown() {
        notifyHeaderBiddingWinShow();
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdShown(mLineItem.getId());
        }
    }

    public void notifyAdClicked() {
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdClicked(mLineItem.getId());
        }
    }

    public void notifyAdClosed() {
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdClosed(mLineItem.getId());
        }
    }

    /**
     * Empty hooks for subclasses; headerBidding() is started from a posted runnable, and the
     * notice hooks are called inside try blocks that swallow their exceptions.
     */
    public void notifyHeaderBiddingLoss(BidLossNotice notice) {
    }

    public void notifyHeaderBiddingWin(BidWinNotice notice) {
    }

    public void headerBidding() {
    }

    /**
     * Returns true only when the ad's interaction type id appears in the comma-separated skip list
     * of the network config. Entries are compared as they are, without trimming: with "1,3" an id
     * of 3 matches, but "1, 3" gives " 3" and does not. A null info, a null type or an empty list
     * returns false.
     */
    public boolean skipAd(AdContentInfo adContentInfo) {
        if (adContentInfo != null) {
            AdContentInfo.InteractionType interactionType
                    = adContentInfo.getInteractionType();
            if (interactionType != null) {
                try {
                    String skipInteractionTypes = mLineItem.getNetworkConfig().getSkipInteractionTypes();
                    if (!TextUtils.isEmpty(skipInteractionTypes)) {
                        String[] ds = skipInteractionTypes.split(",");
                        for (String d : ds) {
                            if (String.valueOf(interactionType.getId()).equals(d)) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public boolean innerIsReady() {
        boolean isReady = true;
        try {
            isReady = isReady();
        } catch (Exception | Error e) {
            // treated as ready
        }
        return getStatus().isLoadSuccess() && isReady;
    }

    @Override
    public boolean innerIsHeaderBiddingReady() {
        boolean isHeaderBiddingReady = true;
        try {
            isHeaderBiddingReady = isHeaderBiddingReady();
        } catch (Exception | Error e) {
            // treated as ready
        }
        return getStatus().isHeaderBiddingSuccess() && isHeaderBiddingReady;
    }

    /**
     * A header-bidding item may load only once a bid is ready. Both kinds also need no
     * already-loaded ad and AdStatus permission to load.
     */
    public boolean canLoad() {
        if (mLineItem.isHeaderBidding()) {
            boolean canLoad = innerIsHeaderBiddingReady() && !innerIsReady() && getStatus(). isLoadAllowed();
            TaggedLogger.debug(TAG, "# canLoadBidding : " + canLoad);
            return canLoad;
        } else {
            boolean canLoad = !innerIsReady() && getStatus().isLoadAllowed();
            TaggedLogger.debug(TAG, "# canLoadNormal : " + canLoad);
            return canLoad;
        }
    }

    /**
     * A new bid starts only when there is neither a loaded ad nor an unused bid, and AdStatus
     * allows it.
     */
    public boolean canHeaderBidding() {
        return !innerIsReady()
                && !innerIsHeaderBiddingReady()
                && getStatus().canStartHeaderBidding();
    }

    @Override
    public boolean innerCanLoad() {
        return canLoad();
    }

    @Override
    public boolean innerCanHeaderBidding() {
        return canHeaderBidding();
    }

    /**
     * Clears the previous bid, marks bidding in AdStatus and sets request IDs synchronously. The
     * timer and the subclass headerBidding() run later on the main thread. A true return only
     * means bidding started; the result arrives through mHeaderBiddingListener.
     */
    @Override
    public boolean innerHeaderBidding() {
        if (canHeaderBidding()) {
            this.mBidResponse = null;

            TaggedLogger.debug(TAG, "Can HeaderBidding");
            notifyHeaderBidding();
            generateLineItemRequestId();
            setAdUnitRequestId(mLineItem.getNetworkConfig().getRequestId());

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Seconds to milliseconds: the default 10 gives a 10000 ms bid timeout.
                        mUIHandler.sendEmptyMessageDelayed(MSG_HEADER_BIDDING_TIMEOUT,
                                getMaxHeaderBiddingTime() * 1000);
                        headerBidding();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        }

        return false;
    }

    /**
     * Returns true once the load is scheduled. The request IDs are refreshed here only for
     * non-bidding items, so a load from a bid keeps the IDs of that bid.
     */
    @Override
    public boolean innerLoadAd() {
        if (canLoad()) {
            if (mLineItem.isHeaderBidding()) {
                TaggedLogger.debug(TAG, "# Load Ad From HeaderBidding");
            } else {
                TaggedLogger.debug(TAG, "# Load Ad");
            }
            notifyAdLoading();
            if (!mLineItem.isHeaderBidding()) {
                generateLineItemRequestId();
                setAdUnitRequestId(mLineItem.getNetworkConfig().getRequestId());
            }

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The lifecycle listener is fetched once and cached. Its registration sits
                        // in its own try block so a failure there does not stop the load below.
                        if (mLifecycleListener == null) {
                            mLifecycleListener = getLifecycleListener();
                        }
                        if (mLifecycleListener != null) {
                            LifecycleManager.getInstance().register(mLifecycleListener);
                        }
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }

                    try {
                        // Clears any timeout flag left from an earlier attempt before arming a new
                        // timer; the default 30 seconds gives 30000 ms.
                        getStatus().setLoadTimedOut(false);
                        mUIHandler.sendEmptyMessageDelayed(MSG_LOAD_TIMEOUT, getMaxLoadTime() * 1000);
                        // Runs for every load; for bid-based loads it marks the bid as used, so it
                        // cannot start a second load.
                        setHeaderBiddingConsumed();
                        if (mLineItem.isHeaderBidding()) {
                            TaggedLogger.debug(TAG, "# setHeaderBiddingConsumed");
                        }
                        loadAd();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });

            return true;
        }
        TaggedLogger.debug(TAG, "# innerLoadAd return false");
        return false;
    }

    /**
     * Default of null means nothing is registered with LifecycleManager; subclasses override it to
     * receive lifecycle events.
     */
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Cancels all pending timeouts and runnables first, then posts destroy(), so the destroy
     * runnable itself is not removed. mIsDestroyed is set at once, although destroy() runs later
     * on the main thread.
     */
    @Override
    public void innerDestroy() {
        TaggedLogger.debug(TAG, "# Destroy");
        LifecycleManager.getInstance().unregister(mLifecycleListener);
        mUIHandler.removeCallbacksAndMessages(null);

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    destroy();
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });

        mIsDestroyed = true;
    }

    /**
     * Win and loss share mHasNotifyBidResult, so each bid response gets at most one of them, and
     * only when a response is stored. A loss also marks the bid consumed, which stops a later load
     * from it.
     */
    @Override
    public void innerNotifyHeaderBiddingLoss(BidLossNotice lossNotice) {
        if (mLineItem.isHeaderBidding() && mBidResponse != null && !mHasNotifyBidResult) {
            mHasNotifyBidResult = true;
            BidLossNotice notice = BidLossNotice.Builder(lossNotice.getLossType())
                    .setBidResponse(mBidResponse)
                    .setWinnerPrice(lossNotice.getWinnerPrice())
                    .build();
            TaggedLogger.debug(TAG, "NotifyHeaderBiddingLoss: " + lossNotice);

            setHeaderBiddingConsumed();
            try {
                notifyHeaderBiddingLoss(notice);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the notice around the stored bid response and the beat price from the caller before
     * passing it to the subclass hook.
     */
    @Override
    public void innerNotifyHeaderBiddingWin(BidWinNotice winNotice) {
        if (mLineItem.isHeaderBidding() && mBidResponse != null && !mHasNotifyBidResult) {
            mHasNotifyBidResult = true;
            BidWinNotice notice = BidWinNotice.Builder(winNotice.getWinType())
                    .setBidResponse(mBidResponse)
                    .setBeatPrice(winNotice.getBeatPrice())
                    .build();
            TaggedLogger.debug(TAG, "NotifyHeaderBiddingWin: " + notice);

            try {
                notifyHeaderBiddingWin(notice);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    public AdConfig getAdConfig() {
        return mAdConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.mAdConfig = adConfig;
    }

    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
        this.mNetworkConfigs = networkConfigs;
    }

    /**
     * Returns null when no network configs are set or none match the class.
     */
    public <C> C getNetworkConfig(Class<C> clazz) {
        return mNetworkConfigs != null ? mNetworkConfigs.getNetworkConfig(clazz)
                : null;
    }

    public NetworkConfigs getNetworkConfigs() {
        return mNetworkConfigs;
    }


    public int getNetworkId() {
        return mLineItem.getNetwork().getNetworkId();
    }

    /**
     * Falls back to the global config for the class when this adapter has no configs of its own.
     */
    public <C> C getNetworkConfigOrGlobal(Class<C> clazz) {
        return mNetworkConfigs != null ? mNetworkConfigs.getNetworkConfigOrGlobal(clazz)
                : NetworkConfigs.getGlobalNetworkConfig(clazz);
    }

    @Override
    public AdStatus getStatus() {
        return mStatus;
    }

    @Override
    public ILineItem getLineItem() {
        return mLineItem;
    }

    @Override
    public SecondaryLineItem getSecondaryLineItem() {
        return mSecondaryLineItem;
    }

    @Override
    public String getLineItemRequestId() {
        return mLineItemRequestId;
    }

    /**
     * Makes a new ID on each call, so bid, load and auto-load events each get their own line-item
     * request ID.
     */
    public void generateLineItemRequestId() {
        mLineItemRequestId = UUID.randomUUID().toString().toLowerCase();
        TaggedLogger.debug(TAG, "LineItem RequestId is: " + mLineItemRequestId);
    }

    private void setAdUnitRequestId(String adUnitRequestId) {
        this.mAdUnitRequestId = adUnitRequestId;
    }

    public HeaderBiddingListener getHeaderBiddingListener() {
        return mHeaderBiddingListener;
    }

    @Override
    public void setAdListener(AdEventListener adEventListener) {
        this.mInnerAdListener = adEventListener;
    }

    public AdListener getListener() {
        return mAdListener;
    }

    @Override
    public void setHeaderBiddingListener(InnerHeaderBiddingListener headerBiddingListener) {
        this.mInnerHeaderBiddingListener = headerBiddingListener;
    }

    public void setSecondaryLineItem(SecondaryLineItem secondaryLineItem) {
        this.mSecondaryLineItem = secondaryLineItem;
    }

    @Override
    public String getAdUnitRequestId() {
        return mAdUnitRequestId;
    }

    /**
     * A null or empty scene ID is ignored and the previous value is kept.
     */
    public void setSceneId(String sceneId) {
        if (!TextUtils.isEmpty(sceneId)) {
            this.mSceneId = sceneId;
            TaggedLogger.debug(TAG, "setSceneId: " + sceneId);
        }
    }

    public void setShow() {
        TaggedLogger.debug(TAG, "# setShow");
        getStatus().setShow();
    }

    public void setCallShow() {
        TaggedLogger.debug(TAG, "# setCallShow");
        getStatus().setCallShow();
    }

    /**
     * Marks the ad as consumed in both AdStatus and the line item.
     */
    public void setConsumed() {
        TaggedLogger.debug(TAG, "# setConsumed");
        getStatus().setConsumed();
        mLineItem.markConsumed();
    }

    @Override
    public String getSceneId() {
        return mSceneId;
    }

    /**
     * Default empty versions; they are read from the constructor, so overrides must not depend on
     * subclass fields.
     */
    @Override
    public String getNetworkSdkVersion() {
        return "";
    }

    @Override
    public String getMediationVersion() {
        return "";
    }

    @Override
    public Object getNetworkAd() {
        return null;
    }

    /**
     * Converts milliseconds to seconds for the log, e.g. 1500 ms becomes 1.5s.
     */
    public void logLoadSpentTime() {
        float sec = getStatus().getLoadSpentTime() / 1000f;
        TaggedLogger.debug(TAG, "Load Success SpentTime is " + sec + "s");
    }

    /**
     * Default readiness hooks return true, so only AdStatus decides unless a subclass overrides
     * them.
     */
    public boolean isReady() {
        return true;
    }

    public boolean isHeaderBiddingReady() {
        return true;
    }

    /**
     * Route for the AdListener load callback; a skipped ad is reported as an internal-error load
     * failure, so the timeout is still cleared.
     */
    public void checkSkipAdAndNotifyResult() {
        AdContentInfo adContentInfo = getAdContentInfo();
        if (skipAd(adContentInfo)) {
            // Skip Ad
            notifyAdLoadFailed(AdError.INTERNAL_ERROR().appendError("Skip ad by interaction type: "
                    + adContentInfo.getInteractionType().name()));
        } else {
            notifyAdLoaded();
        }
    }

    /**
     * Ordering of adapters is the ordering of their line items; the other adapter's line item must
     * also be a LineItem.
     */
    @Override
    public int compareTo(@NonNull AdAdapter other) {
        return this.mLineItem.compareWith((LineItem) other.getLineItem());
    }

    /**
     * Default timeout in seconds; subclasses can override it, and the value is multiplied by 1000
     * when the timer is armed.
     */
    public int getMaxLoadTime() {
        return 30;
    }

    public int getMaxHeaderBiddingTime() {
        return 10;
    }

    public AdContentInfo getAdContentInfo() {
        return getAdContentInfo(null);
    }

    /**
     * Dispatches on the adapter's own subtype, and the first matching type wins. A null result or
     * any throwable is replaced by an empty AdContentInfo. The finally block then attaches the raw
     * ad, taken from the feed's origin data when a feed is given and from getNetworkAd()
     * otherwise.
     */
    public AdContentInfo getAdContentInfo(Feed<?> feed) {
        AdContentInfo adContentInfo = null;
        try {
            if (this instanceof BannerAdapter) {
                adContentInfo = ((BannerAdapter) this).innerGetBannerData();
            } else if (this instanceof InterstitialAdapter) {
                adContentInfo = ((InterstitialAdapter) this).innerGetInterstitialData();
            } else if (this instanceof FeedAd) {
                adContentInfo = ((FeedAd) this).innerGetFeedData(feed != null ? feed.getOriginData() : null);
            } else if (this instanceof RewardedVideoAdapter) {
                adContentInfo = ((RewardedVideoAdapter) this).innerGetRewardedVideoData();
            } else if (this instanceof NativeAdapter2) {
                adContentInfo = ((NativeAdapter2) this).innerGetNativeData();
            }

            if (adContentInfo == null) {
                adContentInfo = new AdContentInfo();
            }
        } catch (Exception | Error e) {
            adContentInfo = new AdContentInfo();
        } finally {
            try {
                adContentInfo.setNetworkAd(feed != null ? feed.getOriginData() : getNetworkAd());
            } catch (Exception | Error e) {
                // network ad is optional
            }
        }
        return adContentInfo;
    }

    private void setHeaderBiddingConsumed() {
        getStatus().setHeaderBiddingConsumed();
    }

    /**
     * Subclass hooks, called on the main thread from posted runnables that catch anything they
     * throw.
     */
    public abstract void loadAd();
    public abstract void destroy();

    /**
     * Called first in the constructor; subclasses override it to set TAG.
     */
    public void setTag() {

    }
}
