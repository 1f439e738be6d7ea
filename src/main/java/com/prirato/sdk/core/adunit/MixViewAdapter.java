/*
 * Loads one ad from a mix of banner, native and feed-list line items and renders whichever is
 * ready, either as a plain View or inside a FrameLayout driven by a UnityAdController.
 * createAdapter filters line items by ad type, impression cap and pacing. It then hands each new
 * adapter the stored network config, ad config and native layout settings, so layouts must be set
 * before loading to reach the adapters. getAdView takes the ready adapter, records the show call
 * and asks that adapter for a view according to its concrete kind. showInContainer and showUnity
 * place that view in the Unity container and display it; the container and controller are created
 * once on first use and released in destroy.
 */
package com.prirato.sdk.core.adunit;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.adapter.AdNetworkAdapter;
import com.prirato.sdk.core.adapter.BannerAdapter;
import com.prirato.sdk.core.adapter.FeedAd;
import com.prirato.sdk.core.adapter.NativeAdapter;
import com.prirato.sdk.core.factory.AdapterFactory;
import com.prirato.sdk.core.frequency.FrequencyController;
import com.prirato.sdk.core.mediator.Mediator;
import com.prirato.sdk.core.model.LineItem;
import com.tornerel.ads.core.api.ad.UnityAdPosition;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.UnityNativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.AdType;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.api.utils.ScreenUtil;
import com.tornerel.ads.core.custom.CustomBanner;
import com.tornerel.ads.core.custom.CustomFeedList;
import com.tornerel.ads.core.custom.CustomNative;

import java.util.List;

public class MixViewAdapter extends AbstractAdLoader<AdAdapter> {

    /**
     * Created on the first call to getUnityAdapter; hideUnity and destroy skip it while it is
     * still null.
     */
    public UnityAdController unityAdapter;
    /**
     * Holds the ad view placed by showInContainer; the same instance is handed to the controller
     * when the controller is created.
     */
    public FrameLayout unityContainer;
    /**
     * These three layout settings are copied into each native or feed-list adapter created
     * afterwards; the single-layout setters below leave the other two null.
     */
    public NativeAdLayout nativeAdLayout;
    public INativeAdLayoutPolicy nativeAdLayoutPolicy;
    public MultiStyleNativeAdLayout multiStyleNativeAdLayout;

    public MixViewAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<AdAdapter> createAdapter(LineItem lineItem) {
        com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<AdAdapter> result = new com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<>();

        // Only these three line-item types can feed a mix view; any other type gets
        // INVALID_REQUEST naming the type.
        if (lineItem.getAdType() == AdType.Banner
                || lineItem.getAdType() == AdType.Native
                || lineItem.getAdType() == AdType.FeedList) {
            // The cap check runs before the pacing check, so a line item that is both over its cap
            // and inside its pace window reports OVER_IMP_CAP.
            if (FrequencyController.getInstance().isOverImpCap(lineItem)) {
                result.error = AdError.OVER_IMP_CAP().appendError(lineItem.getImpCapSetting().toString());
            } else if (FrequencyController.getInstance().isInImpPace(lineItem)) {
                result.error = AdError.IN_IMP_PACE().appendError(lineItem.getImpPaceSetting().toString());
            } else {
                // A null from the factory falls to the last else and reports Create Adapter
                // Failed; a non-null adapter of any other kind reports Is Not For MixView.
                AdAdapter adapter = AdapterFactory.create(mContext, lineItem);
                if (adapter instanceof CustomBanner) {
                    result.adapter = adapter;
                    CustomBanner ba = (CustomBanner) adapter;
                    ba.setNetworkConfigs(mNetworkConfigs);
                    ba.setAdConfig(mAdConfig);
                } else if (adapter instanceof CustomNative) {
                    result.adapter = adapter;
                    CustomNative na = (CustomNative) adapter;
                    // All three layout fields are passed whether or not they are null, so the
                    // adapter gets whatever combination the setters left.
                    na.setNativeAdLayout(nativeAdLayout);
                    na.setNativeAdLayout(nativeAdLayoutPolicy);
                    na.setNativeAdLayout(multiStyleNativeAdLayout);
                    na.setNetworkConfigs(mNetworkConfigs);
                    na.setAdConfig(mAdConfig);
                } else if (adapter instanceof CustomFeedList) {
                    result.adapter = adapter;
                    CustomFeedList ba = (CustomFeedList) adapter;
                    // Only one feed is requested because getAdView renders just the first entry of
                    // the feed list.
                    ba.setCount(1);
                    ba.setNativeAdLayout(nativeAdLayout);
                    ba.setNativeAdLayout(nativeAdLayoutPolicy);
                    ba.setNativeAdLayout(multiStyleNativeAdLayout);
                    ba.setNetworkConfigs(mNetworkConfigs);
                    ba.setAdConfig(mAdConfig);
                } else {
                    result.error = AdError.INVALID_REQUEST()
                            .appendError("LineItem[" + lineItem.getName() + "]" + (adapter != null ? " Is Not For MixView" : " Create Adapter Failed"));
                }
            }
        } else {
            result.error = AdError.INVALID_REQUEST()
                    .appendError("LineItem AdType[" + lineItem.getAdType().getName() + "] Can't Be Used In MixView");
        }

        return result;
    }

    @Override
    public void setMediatorListener(Mediator<AdAdapter> mediator) {
        mediator.setListener(this);
    }

    @Override
    public AdType getAdType() {
        return AdType.MixView;
    }

    public void loadUnity() {
        TaggedLogger.debug(TAG, "loadAdUnity");
        // Called first so the controller and its container exist before loading starts.
        getUnityAdapter();
        loadAd();
    }

    public void setUnityHeight(float height) {
        TaggedLogger.debug(TAG, "setUnityHeight: " + height + "dp");
        // Height is taken in dp, as the log shows, and goes through ScreenUtil.dp2px before
        // reaching the controller; setUnityWidth follows the same path.
        getUnityAdapter().setHeight(ScreenUtil.dp2px(mContext, height));
    }

    public void setUnityWidth(float width) {
        TaggedLogger.debug(TAG, "setUnityWidth: " + width + "dp");
        getUnityAdapter().setWidth(ScreenUtil.dp2px(mContext, width));
    }

    public void setUnityPosition(int position) {
        TaggedLogger.debug(TAG, "setUnityPosition: " + UnityAdPosition.getDesc(position));
        getUnityAdapter().setPosition(position);
    }

    public void setUnityPositionXY(int x, int y) {
        TaggedLogger.debug(TAG, "setUnityPosition: (" + x + ", " + y + ")");
        getUnityAdapter().setPositionXY(x, y);
    }

    public void setUnityPositionWithOffset(int position, int x, int y) {
        TaggedLogger.debug(TAG, "setUnityPosition: " + UnityAdPosition.getDesc(position) + "(" + x + ", " + y + ")");
        getUnityAdapter().setPositionWithOffset(position, x, y);
    }

    public void showUnity(Activity context, String sceneId) {
        TaggedLogger.debug(TAG, "showUnity");
        // Placing the view and showing the controller both touch views, so they run on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdAdapter readyAdapter = getReadyAdapter();
                if (readyAdapter != null) {
                    showInContainer(sceneId);
                }
                // The controller is shown even when no adapter is ready, in which case the
                // container keeps whatever view an earlier show put in it; a null activity selects
                // the no-argument show.
                if (context == null) {
                    getUnityAdapter().show();
                } else {
                    getUnityAdapter().show(context);
                }
            }
        });
    }

    public void hideUnity() {
        TaggedLogger.debug(TAG, "hideUnity");
        // Only an existing controller is hidden; this never creates one.
        if (unityAdapter != null) {
            unityAdapter.hide();
        }
    }

    @Override
    public void destroy() {
        // The parent's cleanup runs first, then the controller's, if one was ever created.
        super.destroy();
        if (unityAdapter != null) {
            unityAdapter.destroy();
        }
    }

    /**
     * Synchronized so concurrent callers cannot create separate containers; the controller shares
     * this instance.
     */
    public final synchronized FrameLayout getUnityContainer() {
        if (unityContainer == null) {
            unityContainer = new FrameLayout(mContext);
        }
        return unityContainer;
    }

    public final synchronized UnityAdController getUnityAdapter() {
        if (unityAdapter == null) {
            // The loader's context is cast to Activity here, so any Unity call on a loader built
            // from a non-Activity context throws ClassCastException.
            unityAdapter = new UnityAdController((Activity) mContext, getUnityContainer());
        }
        return unityAdapter;
    }

    public void setNativeAdLayoutPolicy(INativeAdLayoutPolicy layoutPolicy) {
        setNativeAdLayouts(null, layoutPolicy, null);
    }

    public void setMultiStyleNativeAdLayout(MultiStyleNativeAdLayout layout) {
        setNativeAdLayouts(null, null, layout);
    }

    public void setNativeAdLayout(NativeAdLayout layout) {
        setNativeAdLayouts(layout, null, null);
    }

    /**
     * All three fields are replaced on every call, so passing one layout clears the other two;
     * when several are non-null, only the first is logged, in the order layout, policy,
     * multi-style.
     */
    public final void setNativeAdLayouts(NativeAdLayout layout, INativeAdLayoutPolicy layoutPolicy, MultiStyleNativeAdLayout multiStyleNativeAdLayout) {
        if (layout != null) {
            TaggedLogger.debug(TAG, "set NativeAdLayout");
        } else if (layoutPolicy != null) {
            TaggedLogger.debug(TAG, "set INativeAdLayoutPolicy");
        } else if (multiStyleNativeAdLayout != null) {
            TaggedLogger.debug(TAG, "set MultiStyleNativeAdLayout");
        }
        this.nativeAdLayout = layout;
        this.nativeAdLayoutPolicy = layoutPolicy;
        this.multiStyleNativeAdLayout = multiStyleNativeAdLayout;
    }

    public void setUnityNativeAdLayout(UnityNativeAdLayout layout) {
        if (layout != null) {
            TaggedLogger.debug(TAG, "setUnityNativeAdLayout: " + layout);
            // A null layout is ignored; a non-null one is converted with the loader's context and
            // replaces only nativeAdLayout, leaving the policy and multi-style fields as they
            // were.
            nativeAdLayout = layout.toNativeAdLayout(mContext);
        }
    }

    // Puts the ready ad's view into the Unity container, filling it and centered.
    public final void showInContainer(String sceneId) {
        // Any exception or error while the view is built is printed and treated as no view, which
        // leaves the container untouched.
        View view = null;
        try {
            view = getAdView(null, sceneId, null);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (view != null) {
            // Earlier ad views are removed so the container holds exactly one child.
            getUnityContainer().removeAllViews();
            getUnityContainer().addView(view);
            // The cast relies on addView having given the child FrameLayout params; these are then
            // set to fill the container and center the view.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParams);
        }
    }

    public View getAdView(Context context, String sceneId, NativeAdLayout layout) {
        AdAdapter readyAdapter = getReadyAdapter();

        // The show call is reported before the null check, so an attempt with no ready ad is
        // recorded too, with a null adapter.
        reportAdUnitCallShow(readyAdapter, sceneId);
        if (readyAdapter != null) {
            TaggedLogger.debug(TAG, "show with sceneId: " + sceneId);
            ((AdNetworkAdapter) readyAdapter).setSceneId(sceneId);
            // Banners ignore the context and layout arguments; natives pick one of four overloads
            // by which arguments are present, e.g. showInContainer passes both as null and gets
            // innerGetAdView().
            if (readyAdapter instanceof BannerAdapter) {
                BannerAdapter bannerAdapter = (BannerAdapter) readyAdapter;
                return bannerAdapter.innerGetAdView();
            } else if (readyAdapter instanceof NativeAdapter) {
                NativeAdapter nativeAdapter = (NativeAdapter) readyAdapter;
                if (context == null) {
                    if (layout == null)
                        return nativeAdapter.innerGetAdView();
                    else
                        return nativeAdapter.innerGetAdView(layout);
                } else {
                    if (layout == null)
                        return nativeAdapter.innerGetAdView(context);
                    else
                        return nativeAdapter.innerGetAdView(context, layout);
                }
            } else if (readyAdapter instanceof FeedAd) {
                FeedAd feedAd = (FeedAd) readyAdapter;
                // Only the first feed is used; a null or empty list, or a null first entry, falls
                // through to return null.
                List<Feed> feedList = feedAd.innerGetFeedList();
                if (feedList != null && !feedList.isEmpty()) {
                    Feed feed = feedList.get(0);
                    if (feed != null) {
                        if (layout != null) {
                            return feed.getView(sceneId, layout);
                        } else {
                            return feed.getView(sceneId);
                        }
                    }
                }
            }
        }
        // Also reached when nothing is ready or when the ready adapter is none of the three
        // handled kinds.
        return null;
    }
}
