/*
 * Loads native-only ads and returns their views, keeping the last ready adapter so that a view can
 * still be built once no adapter is ready. createAdapter accepts Native line items that pass the
 * impression cap and pacing checks. It passes the stored layout settings, network configs and ad
 * config to each new adapter, so layouts set after loading reach only later adapters. The three
 * layout setters are mutually exclusive: each clears the other two and logs an error for each one
 * it clears.
 */
package com.prirato.sdk.core.adunit;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.adapter.NativeAdapter;
import com.prirato.sdk.core.factory.AdapterFactory;
import com.prirato.sdk.core.frequency.FrequencyController;
import com.prirato.sdk.core.mediator.Mediator;
import com.prirato.sdk.core.model.LineItem;
import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.AdType;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.custom.CustomNative;

@Deprecated
public class NativeAdAdapter extends AbstractAdLoader<NativeAdapter> {

    // Last adapter that was ready, reused when no adapter is ready any more
    public NativeAdapter cachedAdapter;
    /**
     * When only the setters below are used, at most one of these three is non-null; all three are
     * passed to each new adapter.
     */
    public NativeAdLayout nativeAdLayout;
    public INativeAdLayoutPolicy nativeAdLayoutPolicy;
    public MultiStyleNativeAdLayout multiStyleNativeAdLayout;

    public NativeAdAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<NativeAdapter> createAdapter(LineItem lineItem) {
        com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<NativeAdapter> result = new com.prirato.sdk.core.mediator.AdapterFactory.AdapterResult<>();

        if (lineItem.getAdType() == AdType.Native) {
            // Cap is checked before pacing, so the cap error wins when both apply.
            if (FrequencyController.getInstance().isOverImpCap(lineItem)) {
                result.error = AdError.OVER_IMP_CAP().appendError(lineItem.getImpCapSetting().toString());
            } else if (FrequencyController.getInstance().isInImpPace(lineItem)) {
                result.error = AdError.IN_IMP_PACE().appendError(lineItem.getImpPaceSetting().toString());
            } else {
                // A null from the factory reports Create Adapter Failed; any non-native adapter
                // reports Is Not Native.
                AdAdapter adapter = AdapterFactory.create(mContext, lineItem);
                if (adapter instanceof CustomNative) {
                    result.adapter = (NativeAdapter) adapter;
                    CustomNative na = (CustomNative) adapter;
                    na.setNativeAdLayout(nativeAdLayout);
                    na.setNativeAdLayout(nativeAdLayoutPolicy);
                    na.setNativeAdLayout(multiStyleNativeAdLayout);
                    na.setNetworkConfigs(mNetworkConfigs);
                    na.setAdConfig(mAdConfig);
                } else {
                    result.error = AdError.INVALID_REQUEST()
                            .appendError("LineItem[" + lineItem.getName() + "]" + (adapter != null ? " Is Not Native" : " Create Adapter Failed"));

                }
            }
        } else {
            result.error = AdError.INVALID_REQUEST()
                    .appendError("LineItem AdType[" + lineItem.getAdType().getName() + "] Can't Be Used In Native");
        }

        return result;
    }

    @Override
    public void setMediatorListener(Mediator<NativeAdapter> mediator) {
        mediator.setListener(this);
    }

    @Override
    public AdType getAdType() {
        return AdType.Native;
    }

    public View getDefaultNativeAdView() {
        // Always builds the view with the loader's own context.
        return getNativeAdView(mContext);
    }

    public View getNativeAdView(Context context) {
        NativeAdapter readyAdapter;

        // A null context falls back to the loader's context.
        if (context == null) {
            context = mContext;
        }
        readyAdapter = getReadyAdapter();
        if (readyAdapter != null) {
            // The ready adapter is remembered before its view is built, so later calls still get a
            // view after it is no longer ready.
            cachedAdapter = readyAdapter;
            return readyAdapter.innerGetAdView(context);
        }
        if (cachedAdapter != null) {
            // The fallback builds a fresh view from the last adapter returned as ready; the result
            // is null only when no adapter has been ready on any call so far.
            return cachedAdapter.innerGetAdView(context);
        }
        return null;
    }

    public View getLayoutNativeAdView(NativeAdLayout layout) {
        // The layout is supplied per call and is independent of the stored nativeAdLayout field.
        return getNativeAdViewInLayout(mContext, layout);
    }

    public View getNativeAdViewInLayout(Context context, NativeAdLayout nativeAdLayout) {
        NativeAdapter readyAdapter;

        if (context == null) {
            context = mContext;
        }
        readyAdapter = getReadyAdapter();
        if (readyAdapter != null) {
            cachedAdapter = readyAdapter;
            // The parameter shadows the field of the same name, so the stored layout setting plays
            // no part here.
            return readyAdapter.innerGetAdView(context, nativeAdLayout);
        }
        if (cachedAdapter != null) {
            return cachedAdapter.innerGetAdView(context, nativeAdLayout);
        }
        return null;
    }


    public void setNativeAdLayoutPolicy(INativeAdLayoutPolicy layoutPolicy) {
        // Setting a policy discards any single or multi-style layout; e.g. after
        // setNativeAdLayout(a) and then setNativeAdLayoutPolicy(p), only p reaches new adapters,
        // with one error logged for a.
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            TaggedLogger.error(TAG, "NativeAdLayoutPolicy Will Override NativeAdLayout");
        }
        if (multiStyleNativeAdLayout != null) {
            multiStyleNativeAdLayout = null;
            TaggedLogger.error(TAG, "NativeAdLayoutPolicy Will Override MultiStyleNativeAdLayout");
        }
        this.nativeAdLayoutPolicy = layoutPolicy;
    }

    public void setMultiStyleNativeAdLayout(MultiStyleNativeAdLayout multiStyleNativeAdLayout) {
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            TaggedLogger.error(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayout");
        }
        if (nativeAdLayoutPolicy != null) {
            nativeAdLayoutPolicy = null;
            TaggedLogger.error(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        this.multiStyleNativeAdLayout = multiStyleNativeAdLayout;
    }

    public void setNativeAdLayout(NativeAdLayout nativeAdLayout) {
        if (nativeAdLayoutPolicy != null) {
            nativeAdLayoutPolicy = null;
            TaggedLogger.error(TAG, "NativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        if (multiStyleNativeAdLayout != null) {
            multiStyleNativeAdLayout = null;
            TaggedLogger.error(TAG, "NativeAdLayout Will Override MultiStyleNativeAdLayout");
        }
        this.nativeAdLayout = nativeAdLayout;
    }
}
