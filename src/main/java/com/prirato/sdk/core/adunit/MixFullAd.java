/*
 * Loads one ad for a mix full screen unit from line items of several ad types, then shows
 * whichever adapter is ready as a full screen ad. The mediator gets this object as its listener
 * and calls createAdapter for each line item. createAdapter applies frequency limits, then passes
 * network configs, ad config and native layouts to the adapter it builds. In showAd, interstitial
 * and rewarded adapters show themselves, while native, feed, banner and NativeAdapter2 adapters
 * are packed into a MixFullAdActivity holder and shown by that activity. Close, reward and video
 * events become listener callbacks on the UI thread, and closes from the activity are routed back
 * into the base close handling.
 */
package com.prirato.sdk.core.adunit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.adapter.AdNetworkAdapter;
import com.prirato.sdk.core.adapter.BannerAdapter;
import com.prirato.sdk.core.adapter.FeedAd;
import com.prirato.sdk.core.adapter.InterstitialAdapter;
import com.prirato.sdk.core.adapter.NativeAdapter;
import com.prirato.sdk.core.adapter.NativeAdapter2;
import com.prirato.sdk.core.adapter.RewardedVideoAdapter;
import com.prirato.sdk.core.frequency.FrequencyController;
import com.prirato.sdk.core.listener.AdCloseListener2;
import com.prirato.sdk.core.listener.AdVideoListener;
import com.prirato.sdk.core.mediator.AdapterFactory;
import com.prirato.sdk.core.mediator.Mediator;
import com.prirato.sdk.core.model.LineItem;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.mixfull.MixFullAdActivity;
import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.UnityNativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.InterstitialAdListener;
import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;
import com.tornerel.ads.core.api.listener.newapi.base.BaseInterstitialAdListener;
import com.tornerel.ads.core.api.listener.newapi.base.BaseRewardedVideoAdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.api.utils.ViewUtil;
import com.tornerel.ads.core.custom.CustomBanner;
import com.tornerel.ads.core.custom.CustomFeedList;
import com.tornerel.ads.core.custom.CustomInterstitial;
import com.tornerel.ads.core.custom.CustomNative;
import com.tornerel.ads.core.custom.CustomRewardedVideo;
import com.tornerel.ads.core.custom.CustomSplash;

import java.util.List;

public class MixFullAd extends AbstractAdLoader<AdAdapter> implements AdVideoListener, AdCloseListener2 {
    /**
     * Copied into the holder that showAd builds for native, feed and banner ads. The
     * NativeAdapter2 path always uses false instead.
     */
    public boolean enableBack;
    /**
     * Set only by the NativeAdapter2 branch of showAd. This lets onAdClosed reach that holder's
     * splashCloseListener when a Splash line item closes. It keeps the last such holder until the
     * next one replaces it.
     */
    public MixFullAdActivity.MixFullAdHolder holder;
    /**
     * createAdapter hands all three layout fields to every CustomNative and CustomFeedList
     * adapter. setNativeAdLayoutPolicy, setMultiStyleNativeAdLayout and setNativeAdLayout each
     * clear the other two fields.
     */
    public NativeAdLayout nativeAdLayout;
    public INativeAdLayoutPolicy nativeAdLayoutPolicy;
    public MultiStyleNativeAdLayout multiStyleNativeAdLayout;

    public MixFullAd(Context context) {
        super(context);
    }

    /**
     * This is the unit's own type; the line items inside it carry their own types, which
     * createAdapter checks.
     */
    @Override
    public AdType getAdType() {
        return AdType.MixFullScreen;
    }

    @Override
    public void setMediatorListener(Mediator<AdAdapter> mediator) {
        // Registering this object routes the mediator's events to the overridden callbacks here,
        // such as onAdClosed and the video and reward notifications.
        mediator.setListener(this);
    }

    @Override
    public void notifyRewarded(String lineItemId, RewardedVideoAd.RewardItem rewardItem) {
        // The work is posted to the UI thread, so listener code runs there whatever thread the
        // caller is on. Any Exception or Error inside is printed and not rethrown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Starts from the item the network reported, which may be null; the log line
                    // below prints an empty string in that case.
                    RewardedVideoAd.RewardItem finalRewardItem = rewardItem;
                    // While mAdUnit.useUnitRewardItem() returns true, the unit's own reward item replaces the one
                    // the network reported.
                    if (mAdUnit.useUnitRewardItem()) {
                        finalRewardItem = mAdUnit.getRewardItem();
                    }
                    com.prirato.sdk.core.util2.TaggedLogger.debug(TAG, "onRewarded: " + (finalRewardItem != null ? finalRewardItem.toString() : ""));
                    // An old style RewardedVideoAdListener in mAdListener takes precedence.
                    // mNewAdListener is tried only when mAdListener is not of that type. If
                    // neither matches, the reward is only logged.
                    if (mAdListener instanceof RewardedVideoAdListener) {
                        ((RewardedVideoAdListener) mAdListener).onRewarded(finalRewardItem);
                    } else if (mNewAdListener instanceof BaseRewardedVideoAdListener) {
                        LineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        // The TId is cleared first so an earlier value is not passed on. It is
                        // then set from the adapter the mediator holds for this line item, and
                        // stays null when there is no mediator or no adapter.
                        lineItem.setTId(null);
                        if (mMediator != null) {
                            RewardedVideoAdapter rewardedVideoAdapter = (RewardedVideoAdapter) mMediator.findAdapter(lineItem);
                            if (rewardedVideoAdapter != null) {
                                lineItem.setTId(rewardedVideoAdapter.getTId());
                            }
                        }
                        ((BaseRewardedVideoAdListener) mNewAdListener).onRewarded(generateCallbackLineItem(lineItem), finalRewardItem);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void notifyRewardFailed(String lineItemId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the same precedence as notifyRewarded, old style listener first. Unlike
                    // notifyRewarded, the new style callback here does not refresh the line item's
                    // TId.
                    if (mAdListener instanceof RewardedVideoAdListener) {
                        ((RewardedVideoAdListener) mAdListener).onRewardFailed();
                    } else if (mNewAdListener instanceof BaseRewardedVideoAdListener) {
                        LineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        ((BaseRewardedVideoAdListener) mNewAdListener).onRewardFailed(generateCallbackLineItem(lineItem));
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onVideoStarted(String lineItemId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Old style interstitial and rewarded listeners get the event without a line
                    // item. The line item is looked up only when mAdListener is neither type.
                    if (mAdListener instanceof InterstitialAdListener) {
                        ((InterstitialAdListener) mAdListener).onVideoStarted();
                    } else if (mAdListener instanceof RewardedVideoAdListener) {
                        ((RewardedVideoAdListener) mAdListener).onVideoStarted();
                    } else {
                        // One lookup serves both new style branches. If mNewAdListener is of
                        // neither new type, no listener is called.
                        LineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        if (mNewAdListener instanceof BaseInterstitialAdListener) {
                            ((BaseInterstitialAdListener) mNewAdListener).onVideoStarted(generateCallbackLineItem(lineItem));
                        } else if (mNewAdListener instanceof BaseRewardedVideoAdListener) {
                            ((BaseRewardedVideoAdListener) mNewAdListener).onVideoStarted(generateCallbackLineItem(lineItem));
                        }
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onVideoCompleted(String lineItemId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same order as onVideoStarted: old style listeners first, then new style
                    // ones with the line item.
                    if (mAdListener instanceof InterstitialAdListener) {
                        ((InterstitialAdListener) mAdListener).onVideoCompleted();
                    } else if (mAdListener instanceof RewardedVideoAdListener) {
                        ((RewardedVideoAdListener) mAdListener).onVideoCompleted();
                    } else {
                        LineItem lineItem = mAdUnit.findLineItem(lineItemId);
                        if (mNewAdListener instanceof BaseInterstitialAdListener) {
                            ((BaseInterstitialAdListener) mNewAdListener).onVideoCompleted(generateCallbackLineItem(lineItem));
                        } else if (mNewAdListener instanceof BaseRewardedVideoAdListener) {
                            ((BaseRewardedVideoAdListener) mNewAdListener).onVideoCompleted(generateCallbackLineItem(lineItem));
                        }
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The notify forms reuse the listener callbacks, so both routes post to the UI thread in the
     * same way.
     */
    @Override
    public void notifyVideoStarted(String lineItemId) {
        onVideoStarted(lineItemId);
    }

    @Override
    public void notifyVideoCompleted(String lineItemId) {
        onVideoCompleted(lineItemId);
    }

    /**
     * Readiness is not passed on to any listener by this unit.
     */
    @Override
    public void onVideoReady(String lineItemId) {

    }

    @Override
    @NonNull
    public AdapterFactory.AdapterResult<AdAdapter> createAdapter(LineItem lineItem) {
        // The result carries either an adapter or an error, never both. Callers always get a
        // non-null result, even when no adapter is made.
        AdapterFactory.AdapterResult<AdAdapter> result = new AdapterFactory.AdapterResult<>();
        // Six line item types are accepted. Any other type, for example MixFullScreen itself,
        // falls to the final else and gets an INVALID_REQUEST error naming the type.
        if (lineItem.getAdType() == AdType.Banner ||
                lineItem.getAdType() == AdType.Native ||
                lineItem.getAdType() == AdType.FeedList ||
                lineItem.getAdType() == AdType.Interstitial ||
                lineItem.getAdType() == AdType.RewardedVideo ||
                lineItem.getAdType() == AdType.Splash) {
            // The impression cap is checked before the pace, so when both apply the cap error is
            // reported. Either way no adapter is created, and result.adapter stays null.
            if (FrequencyController.getInstance().isOverImpCap(lineItem)) {
                result.error = AdError.OVER_IMP_CAP().appendError(lineItem.getImpCapSetting().toString());
                return result;
            }
            // Example: a line item under its cap but still inside its pacing window gets
            // IN_IMP_PACE with the pace setting text appended, and no adapter is built.
            if (FrequencyController.getInstance().isInImpPace(lineItem)) {
                result.error = AdError.IN_IMP_PACE().appendError(lineItem.getImpPaceSetting().toString());
                return result;
            }
            // The factory builds the adapter from the line item. Only the Custom types checked
            // below are accepted, and each is given the unit's network configs and ad config
            // before it is returned.
            AdAdapter adapter = com.prirato.sdk.core.factory.AdapterFactory.create(mContext, lineItem);
            if (adapter instanceof CustomBanner) {
                result.adapter = adapter;
                CustomBanner customBanner = (CustomBanner) adapter;
                customBanner.setNetworkConfigs(mNetworkConfigs);
                customBanner.setAdConfig(mAdConfig);
            } else if (adapter instanceof CustomNative) {
                result.adapter = adapter;
                CustomNative customNative = (CustomNative) adapter;
                // All three layout fields are passed in turn, including any that are null. Which
                // one takes effect depends on the adapter's overloads.
                customNative.setNativeAdLayout(nativeAdLayout);
                customNative.setNativeAdLayout(nativeAdLayoutPolicy);
                customNative.setNativeAdLayout(multiStyleNativeAdLayout);
                customNative.setNetworkConfigs(mNetworkConfigs);
                customNative.setAdConfig(mAdConfig);
            } else if (adapter instanceof CustomFeedList) {
                result.adapter = adapter;
                CustomFeedList customFeedList = (CustomFeedList) adapter;
                // The count is 1 because showAd only ever displays the first feed of the list.
                customFeedList.setCount(1);
                customFeedList.setNativeAdLayout(nativeAdLayout);
                customFeedList.setNativeAdLayout(nativeAdLayoutPolicy);
                customFeedList.setNativeAdLayout(multiStyleNativeAdLayout);
                customFeedList.setNetworkConfigs(mNetworkConfigs);
                customFeedList.setAdConfig(mAdConfig);
            } else if (adapter instanceof CustomInterstitial) {
                result.adapter = adapter;
                CustomInterstitial customInterstitial = (CustomInterstitial) adapter;
                customInterstitial.setNetworkConfigs(mNetworkConfigs);
                customInterstitial.setAdConfig(mAdConfig);
            } else if (adapter instanceof CustomRewardedVideo) {
                result.adapter = adapter;
                CustomRewardedVideo customRewardedVideo = (CustomRewardedVideo) adapter;
                customRewardedVideo.setNetworkConfigs(mNetworkConfigs);
                customRewardedVideo.setAdConfig(mAdConfig);
            } else if (adapter instanceof CustomSplash) {
                result.adapter = adapter;
                CustomSplash customSplash = (CustomSplash) adapter;
                customSplash.setNetworkConfigs(mNetworkConfigs);
                customSplash.setAdConfig(mAdConfig);
                // Each splash adapter gets a fresh FrameLayout built on the application context as
                // its container. Nothing here attaches that layout to a view.
                FrameLayout adContainerLayout = new FrameLayout(mContext.getApplicationContext());
                customSplash.setContainer(adContainerLayout);
            } else {
                // The message tells the two failure cases apart. A factory that returned an
                // adapter of another kind gives "Is Not For MixFullScreen", and one that returned
                // null gives "Create Adapter Failed". In both cases result.adapter stays null.
                result.error = AdError.INVALID_REQUEST().appendError("LineItem[" + lineItem.getName() + "]" + (adapter != null ? " Is Not For MixFullScreen" : " Create Adapter Failed"));
            }
        } else {
            result.error = AdError.INVALID_REQUEST().appendError("LineItem AdType[" + lineItem.getAdType().getName() + "] Can't Be Used In MixFullScreen");
        }
        return result;
    }

    /**
     * Logs the call, then runs the ordinary loadAd, so the load itself behaves exactly as loadAd
     * does.
     */
    public void loadAdUnity() {
        TaggedLogger.debug(TAG, "loadAdUnity");
        loadAd();
    }

    /**
     * Each of the three layout setters clears the other two layout fields and logs an error for
     * each one it drops. As a result, the last of these setters called decides which layout the
     * native and feed adapters receive.
     */
    public void setNativeAdLayoutPolicy(INativeAdLayoutPolicy nativeAdLayoutPolicy) {
        if (this.nativeAdLayout != null) {
            this.nativeAdLayout = null;
            com.prirato.sdk.core.util2.TaggedLogger.error(TAG, "NativeAdLayoutPolicy Will Override NativeAdLayout");
        }
        if (this.multiStyleNativeAdLayout != null) {
            this.multiStyleNativeAdLayout = null;
            com.prirato.sdk.core.util2.TaggedLogger.error(TAG, "NativeAdLayoutPolicy Will Override MultiStyleNativeAdLayout");
        }
        this.nativeAdLayoutPolicy = nativeAdLayoutPolicy;
    }

    public void setMultiStyleNativeAdLayout(MultiStyleNativeAdLayout multiStyleNativeAdLayout) {
        if (this.nativeAdLayout != null) {
            this.nativeAdLayout = null;
            com.prirato.sdk.core.util2.TaggedLogger.error(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayout");
        }
        if (this.nativeAdLayoutPolicy != null) {
            this.nativeAdLayoutPolicy = null;
            com.prirato.sdk.core.util2.TaggedLogger.error(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        this.multiStyleNativeAdLayout = multiStyleNativeAdLayout;
    }

    public void setNativeAdLayout(NativeAdLayout nativeAdLayout) {
        if (this.nativeAdLayoutPolicy != null) {
            this.nativeAdLayoutPolicy = null;
            com.prirato.sdk.core.util2.TaggedLogger.error(TAG, "NativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        if (this.multiStyleNativeAdLayout != null) {
            this.multiStyleNativeAdLayout = null;
            com.prirato.sdk.core.util2.TaggedLogger.error(TAG, "NativeAdLayout Will Override MultiStyleNativeAdLayout");
        }
        this.nativeAdLayout = nativeAdLayout;
    }

    /**
     * Converts the Unity layout with the unit context and stores it as nativeAdLayout. A null
     * argument changes nothing. Unlike setNativeAdLayout, it leaves the policy and multi-style
     * fields as they are.
     */
    public void setUnityNativeAdLayout(UnityNativeAdLayout unityNativeAdLayout) {
        if (unityNativeAdLayout != null) {
            TaggedLogger.debug(TAG, "setUnityNativeAdLayout: " + unityNativeAdLayout);
            this.nativeAdLayout = unityNativeAdLayout.toNativeAdLayout(mContext);
        }
    }

    @Override
    public void onAdClosed(String lineItemId) {
        // A line item id the unit does not know skips all the type checks and goes straight to the
        // base close handling.
        LineItem lineItem = mAdUnit.findLineItem(lineItemId);
        if (lineItem != null) {
            // Banner, native and feed ads report their close through the full screen activity's close listener
            if (lineItem.getAdType() == AdType.Banner) {
                return;
            }
            if (lineItem.getAdType() == AdType.Native) {
                return;
            }
            if (lineItem.getAdType() == AdType.FeedList) {
                return;
            }
            // A splash close first notifies the activity through the holder saved by showAd. It
            // then still falls through to the base close handling below.
            if (lineItem.getAdType() == AdType.Splash) {
                if (holder != null && holder.splashCloseListener != null) {
                    holder.splashCloseListener.onClose();
                }
            }
        }
        super.onAdClosed(lineItemId);
    }

    // Passes a close straight to the base handling, skipping the ad type filter above
    private void forwardAdClosed(String lineItemId) {
        super.onAdClosed(lineItemId);
    }

    /**
     * Does the same as forwardAdClosed; showAd uses this one for banner closes.
     */
    private void forwardAdClosedFromShow(String lineItemId) {
        super.onAdClosed(lineItemId);
    }

    /**
     * Takes the adapter that is ready now, tags it with the scene id and shows it by kind. The
     * whole body runs on the UI thread.
     */
    public void showAd(final Activity activity, final String sceneId, final NativeAdLayout nativeAdLayout) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdAdapter adAdapter = getReadyAdapter();
                if (adAdapter != null) {
                    com.prirato.sdk.core.util2.TaggedLogger.debug(TAG, "show with sceneId: " + sceneId);
                    ((AdNetworkAdapter) adAdapter).setSceneId(sceneId);
                    if (adAdapter instanceof InterstitialAdapter) {
                        ((InterstitialAdapter) adAdapter).innerShow(activity);
                    } else if (adAdapter instanceof RewardedVideoAdapter) {
                        ((RewardedVideoAdapter) adAdapter).innerShow(activity);
                    } else if (adAdapter instanceof NativeAdapter || adAdapter instanceof FeedAd) {
                        // Native and feed ads share the holder setup below; only the way the view
                        // is obtained differs.
                        boolean isNative = adAdapter instanceof NativeAdapter;
                        MixFullAdActivity.MixFullAdHolder holder = new MixFullAdActivity.MixFullAdHolder();
                        View adView = null;
                        // The native view is built against the activity when one is given, and
                        // without it otherwise. A non-null nativeAdLayout is passed in either
                        // case, so four overloads cover the combinations.
                        if (isNative) {
                            holder.adType = AdType.Native;
                            if (activity != null) {
                                if (nativeAdLayout != null) {
                                    adView = ((NativeAdapter) adAdapter).innerGetAdView(activity, nativeAdLayout);
                                } else {
                                    adView = ((NativeAdapter) adAdapter).innerGetAdView(activity);
                                }
                            } else if (nativeAdLayout != null) {
                                adView = ((NativeAdapter) adAdapter).innerGetAdView(nativeAdLayout);
                            } else {
                                adView = ((NativeAdapter) adAdapter).innerGetAdView();
                            }
                        } else {
                            holder.adType = AdType.FeedList;
                            // Only the first feed is used. A null or empty list, or a null first
                            // feed, leaves adView null, and the holder is still built and shown
                            // with that null view.
                            List<Feed> feeds = ((FeedAd) adAdapter).innerGetFeedList();
                            if (feeds != null && !feeds.isEmpty()) {
                                Feed feed = feeds.get(0);
                                if (feed != null) {
                                    if (nativeAdLayout != null) {
                                        adView = feed.getView(sceneId, nativeAdLayout);
                                    } else {
                                        adView = feed.getView(sceneId);
                                    }
                                }
                            }
                        }
                        // The view is detached from any current parent before it goes into the
                        // holder for the activity.
                        ViewUtil.removeFromParent(adView);
                        final ILineItem lineItem = adAdapter.getLineItem();
                        holder.view = adView;
                        holder.lineItem = lineItem;
                        holder.enableBack = enableBack;
                        // Closing the activity goes through forwardAdClosed, which skips the type
                        // filter in onAdClosed. This is how native and feed closes reach the base
                        // handling.
                        holder.listener = new MixFullAdActivity.MixFullAdCloseListener() {
                            @Override
                            public void onClose() {
                                TaggedLogger.debug(TAG, "onAdClosed, LineItem: " + ((LineItem) lineItem).describe());
                                forwardAdClosed(((LineItem) lineItem).getId());
                            }
                        };
                        // The unit context is used here, not the activity argument, so this path
                        // does not depend on an activity being passed.
                        MixFullAdActivity.showAd(mContext, holder);
                    } else if (adAdapter instanceof BannerAdapter) {
                        View adView = ((BannerAdapter) adAdapter).innerGetAdView();
                        ViewUtil.removeFromParent(adView);
                        final ILineItem lineItem = adAdapter.getLineItem();
                        MixFullAdActivity.MixFullAdHolder holder = new MixFullAdActivity.MixFullAdHolder();
                        holder.view = adView;
                        holder.adType = AdType.Banner;
                        holder.lineItem = lineItem;
                        holder.enableBack = enableBack;
                        holder.listener = new MixFullAdActivity.MixFullAdCloseListener() {
                            @Override
                            public void onClose() {
                                TaggedLogger.debug(TAG, "onAdClosed, LineItem: " + ((LineItem) lineItem).describe());
                                forwardAdClosedFromShow(((LineItem) lineItem).getId());
                            }
                        };
                        MixFullAdActivity.showAd(mContext, holder);
                    } else if (adAdapter instanceof NativeAdapter2) {
                        MixFullAdActivity.MixFullAdHolder holder = new MixFullAdActivity.MixFullAdHolder();
                        holder.adType = AdType.Splash;
                        holder.lineItem = adAdapter.getLineItem();
                        holder.enableBack = false;
                        holder.splashAdapter = (NativeAdapter2) adAdapter;
                        MixFullAd.this.holder = holder;
                        MixFullAdActivity.showAd(mContext, holder);
                    }
                }
                // Also reached with a null adapter, or with one of none of the handled types. In
                // those cases nothing is shown, but the call is still reported with the scene id.
                reportAdUnitCallShow(adAdapter, sceneId);
            }
        });
    }

    /**
     * Only affects holders built by later showAd calls, and never the NativeAdapter2 path.
     */
    public void setEnableBack(boolean enableBack) {
        this.enableBack = enableBack;
    }
}
