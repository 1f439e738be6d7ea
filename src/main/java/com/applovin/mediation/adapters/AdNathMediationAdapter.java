/*
 * Connects AppLovin MAX mediation to a third-party ad SDK for interstitial, rewarded and native
 * ads. MAX first calls initialize, which starts the SDK once per process with the server-supplied
 * app_id. Each load method then builds a fresh SDK ad object, stores it in an instance field and
 * attaches an anonymous listener that forwards SDK events to the MAX listener. The matching show
 * method later reads that same field. SDK error objects pass through toMaxError, so MAX receives
 * its own error category along with the SDK's code and message. Native ads become a MaxNativeAd
 * subclass whose view registration reads the most recently loaded native ad from the adapter.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.impl.mediation.MaxRewardImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.obtador.tax.MediaView;
import com.prirato.sdk.core.util.DebugLogger;
import com.prirato.sdk.core.adcallbacks.AdError2;
import com.prirato.sdk.core.adcallbacks.AdsSdk;
import com.prirato.sdk.core.adcallbacks.InterstitialAd2;
import com.prirato.sdk.core.adcallbacks.NativeAd2;
import com.prirato.sdk.core.adcallbacks.RewardInfo;
import com.prirato.sdk.core.adcallbacks.FullScreenAdListener;
import com.prirato.sdk.core.adcallbacks.NativeAdListener2;
import com.prirato.sdk.core.adcallbacks.RewardedAdListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdNathMediationAdapter
        extends MediationAdapterBase
        implements MaxInterstitialAdapter, MaxRewardedAdapter
{

    /**
     * Static, so the one-time SDK start is shared by every adapter instance in the process. It is
     * read without the lock as a fast path and checked again under the lock.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Guards the check-then-init in initialize so that two concurrent first calls cannot both call
     * AdsSdk.init.
     */
    private static final Object lock = new Object();

    /**
     * Each field holds the ad object from the latest load of its format. The next load replaces it
     * rather than reusing it, and the show methods treat null as not ready.
     */
    private InterstitialAd2 nathInterstitialAds;
    private RewardInfo nathRewardedAds;
    /**
     * Assigned in the native load callback rather than in loadNativeAd, so it stays null until an
     * ad actually loads. It is shared by every MaxAdNathNative created by this adapter.
     */
    private NativeAd2 nathNativeAds;

    // This method will return a compatible MaxAdapterError given a AdNath error object.
    private static MaxAdapterError toMaxError(AdError2 nathError)
    {
        // Null goes straight to the shared UNSPECIFIED constant, with no SDK code attached.
        if ( nathError == null ) return MaxAdapterError.UNSPECIFIED;

        MaxAdapterError adapterError = MaxAdapterError.UNSPECIFIED;

        // Codes 0 to 5 each pick a MAX category, and any other code keeps UNSPECIFIED. For
        // example, code 3 yields NO_FILL's code and message carrying 3 and the SDK message as the
        // mediated pair, while code 9 yields UNSPECIFIED carrying 9.
        switch ( nathError.getCode() )
        {
            case 0:
                adapterError = MaxAdapterError.INTERNAL_ERROR;
                break;
            case 1:
                adapterError = MaxAdapterError.INVALID_LOAD_STATE;
                break;
            case 2:
                adapterError = MaxAdapterError.NO_CONNECTION;
                break;
            case 3:
                adapterError = MaxAdapterError.NO_FILL;
                break;
            case 4:
                adapterError = MaxAdapterError.TIMEOUT;
                break;
            case 5:
                adapterError = MaxAdapterError.AD_DISPLAY_FAILED;
                break;
        }

        // Builds a new error instead of returning the constant, so the SDK's own code and message
        // travel with the MAX category.
        return new MaxAdapterError( adapterError.getErrorCode(),
                adapterError.getErrorMessage(),
                nathError.getCode(),
                nathError.getMessage() );
    }

    public AdNathMediationAdapter(final AppLovinSdk sdk)
    {
        super( sdk );
    }

    @Override
    public String getAdapterVersion()
    {
        // A fixed string reported to MAX for this adapter, independent of the SDK version below.
        return "1.0.8";
    }

    @Override
    public String getSdkVersion()
    {
        // Asked of the SDK at call time, so it reflects whichever SDK build is linked.
        return AdsSdk.getVersion();
    }

    @Override
    public void initialize(final MaxAdapterInitializationParameters parameters, final Activity activity, final OnCompletionListener onCompletionListener)
    {
        // Initialize this adapter shouldn't be called more than once
        if ( !initialized.get() )
        {

            // Checked before taking the lock. An empty or missing app_id reports
            // INITIALIZED_FAILURE and returns while leaving initialized false, so a later call
            // with a valid id can still start the SDK.
            String appId = parameters.getServerParameters().getString( "app_id" );
            if ( TextUtils.isEmpty( appId ) )
            {
                userError( "Initializing AdNath SDK with empty app_id." );
                onCompletionListener.onCompletion( InitializationStatus.INITIALIZED_FAILURE, "initialize with empty app_id" );
                return;
            }

            synchronized ( lock )
            {
                // Checked again inside the lock because another thread may have finished init
                // between the first check and acquiring the lock.
                if ( !initialized.get() )
                {
                    log( "Initializing AdNath SDK with app id: " + appId + "..." );
                    AdsSdk.init( activity, appId );
                    // Set only after AdsSdk.init returns, so if init throws, the flag stays false
                    // and the next call tries again.
                    initialized.set( true );
                }
            }
        }

        // Reached after a successful start and on every later call. It reports DOES_NOT_APPLY
        // rather than success, and the load methods separately ask AdsSdk.isInitialized before
        // requesting ads.
        onCompletionListener.onCompletion( InitializationStatus.DOES_NOT_APPLY, null );
    }

    @Override
    public void onDestroy()
    {
        // Drops the references so the ad objects, and the listeners that capture the MAX
        // callbacks, are no longer reachable from this adapter.
        nathInterstitialAds = null;
        nathRewardedAds = null;
        nathNativeAds = null;

    }

    //region MaxInterstitialAdapter Methods

    @Override
    public void loadInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxInterstitialAdapterListener listener)
    {

        final String placementId = parameters.getThirdPartyAdPlacementId();
        log( "Loading interstitial ad for placement id " + placementId + "..." );


        // The request event is reported before the initialization check, so a request is logged
        // even when the load then fails at once.
        DebugLogger.reportEvent2( activity, "max_ads_interstitial_request", placementId, null );

        if ( !AdsSdk.isInitialized() )
        {
            log( "AdNath SDK not successfully initialized: failing interstitial ad load..." );
            Map<String, Object> args = new HashMap<>();
            args.put( "failed", "nath ads not initialized" );

            DebugLogger.reportEvent2( activity, "max_ads_interstitial_load_failed", placementId, args );
            // Returns without creating an ad object, so nathInterstitialAds keeps whatever an
            // earlier load stored.
            listener.onInterstitialAdLoadFailed( MaxAdapterError.NOT_INITIALIZED );
            return;
        }

        // A fresh object is created for each load, built on the application context rather than
        // the passed Activity, and it replaces any earlier interstitial.
        nathInterstitialAds = new InterstitialAd2( getApplicationContext() );

        nathInterstitialAds.setTagId( placementId );

        Bundle serverParameters = parameters.getServerParameters();
        // Muting is applied only when the server sends is_muted; otherwise the SDK default stands.
        if ( serverParameters.containsKey( "is_muted" ) )
        {
            nathInterstitialAds.setMuted( serverParameters.getBoolean( "is_muted" ) );
        }

        // The listener is attached before load() so the load's callbacks have somewhere to go.
        // Each callback forwards one SDK event to the matching MAX event and converts errors
        // through toMaxError.
        nathInterstitialAds.setListener( new FullScreenAdListener()
        {
            @Override
            public void onAdLoaded()
            {
                log( "Interstitial loaded" );
                listener.onInterstitialAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(AdError2 error)
            {
                log( "Interstitial failed to load with error code " + error.getCode() + " and message: " + error.getMessage() );

                MaxAdapterError adapterError = toMaxError( error );
                listener.onInterstitialAdLoadFailed( adapterError );
            }

            @Override
            public void onAdClosed()
            {
                log( "Interstitial hidden" );
                listener.onInterstitialAdHidden();
            }

            @Override
            public void onAdClicked()
            {
                log( "Interstitial clicked" );
                listener.onInterstitialAdClicked();
            }

            @Override
            public void onAdShown()
            {
                log( "Interstitial did show" );
                listener.onInterstitialAdDisplayed();
            }

            @Override
            public void onAdShowFailed(AdError2 error)
            {
                log( "Interstitial failed to display" );

                MaxAdapterError adapterError = toMaxError( error );
                listener.onInterstitialAdDisplayFailed( adapterError );
            }
        } );

        // Starts the request, whose outcome is delivered through the listener callbacks above.
        nathInterstitialAds.load();
    }

    @Override
    public void showInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxInterstitialAdapterListener listener)
    {
        log( "Showing interstitial ad..." );

        // Null means no load has created an ad yet or onDestroy has run. isReady covers a load
        // that is still pending or has failed.
        if ( nathInterstitialAds != null && nathInterstitialAds.isReady() )
        {
            nathInterstitialAds.show();
        }
        else
        {
            log( "Interstitial ad not ready" );
            // The failure goes to the listener passed to this call, not the one captured at load
            // time.
            listener.onInterstitialAdDisplayFailed( new MaxAdapterError( -4205, "Ad Display Failed" ) );
        }
    }

    //endregion

    //region MaxRewardedAdapter Methods

    @Override
    public void loadRewardedAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedAdapterListener listener)
    {
        final String placementId = parameters.getThirdPartyAdPlacementId();
        log( "Loading interstitial ad for placement id " + placementId + "..." );

        DebugLogger.reportEvent2( activity, "max_ads_reward_request", placementId, null );

        if ( !AdsSdk.isInitialized() )
        {
            log( "AdNath SDK not successfully initialized: failing reward ad load..." );

            Map<String, Object> args = new HashMap<>();
            args.put( "failed", "nath ads not initialized" );

            DebugLogger.reportEvent2( activity, "max_ads_reward_load_failed", placementId, args );

            listener.onRewardedAdLoadFailed( MaxAdapterError.NOT_INITIALIZED );
            return;
        }

        // Follows the interstitial pattern: a new object per load on the application context,
        // replacing the previous rewarded ad.
        nathRewardedAds = new RewardInfo( getApplicationContext() );
        nathRewardedAds.setTagId( placementId );
        Bundle serverParameters = parameters.getServerParameters();
        if ( serverParameters.containsKey( "is_muted" ) )
        {
            nathRewardedAds.setMuted( serverParameters.getBoolean( "is_muted" ) );
        }

        // Besides the events the interstitial listener handles, this one forwards video start,
        // video completion and the reward grant.
        nathRewardedAds.setListener( new RewardedAdListener()
        {
            @Override
            public void onVideoStart()
            {
                log( "Rewarded ad did show" );
                listener.onRewardedAdVideoStarted();
            }

            @Override
            public void onAdLoaded()
            {
                log( "Rewarded ad loaded" );
                listener.onRewardedAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(AdError2 error)
            {
                log( "Reward failed to load with error code " + error.getCode() + " and message: " + error.getMessage() );

                MaxAdapterError adapterError = toMaxError( error );
                listener.onRewardedAdLoadFailed( adapterError );
            }

            @Override
            public void onAdClosed()
            {
                log( "Reward hidden" );
                listener.onRewardedAdHidden();
            }

            @Override
            public void onAdClicked()
            {
                log( "Reward clicked" );
                listener.onRewardedAdClicked();
            }

            @Override
            public void onVideoCompleted()
            {
                log( "Rewarded ad complete" );
                listener.onRewardedAdVideoCompleted();
            }

            @Override
            public void onRewarded(final RewardInfo.Reward reward)
            {
                MaxReward maxReward;

                // Uses the SDK's label and amount when a reward object is supplied. With null, it
                // falls back to getReward from the base class.
                if ( reward != null ) {
                    maxReward = MaxRewardImpl.create( reward.getLabel(), reward.getAmount() );
                }
                else {
                    // credit user with default reward
                    maxReward = getReward();
                }

                log( "Rewarded user with reward: " + maxReward );
                listener.onUserRewarded( maxReward );
            }

            @Override
            public void onAdShown()
            {
                log( "Rewarded ad did show" );
                listener.onRewardedAdDisplayed();
            }

            @Override
            public void onAdShowFailed(AdError2 error)
            {
                log( "Reward failed to display" );

                MaxAdapterError adapterError = toMaxError( error );
                listener.onRewardedAdDisplayFailed( adapterError );
            }

        } );

        // Starts the request, whose outcome arrives through the listener callbacks above.
        nathRewardedAds.load();
    }

    @Override
    public void showRewardedAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedAdapterListener listener)
    {
        log( "Showing rewarded ad..." );

        // Uses the same readiness rule as the interstitial show path.
        if ( nathRewardedAds != null && nathRewardedAds.isReady() )
        {
            nathRewardedAds.show();
        }
        else
        {
            log( "Rewarded ad not ready" );
            listener.onRewardedAdDisplayFailed( new MaxAdapterError( -4205, "Ad Display Failed" ) );
        }

    }

    //endregion

    //region MaxNativeAdapter Methods

    @Override
    public void loadNativeAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxNativeAdAdapterListener listener)
    {
        final String placementId = parameters.getThirdPartyAdPlacementId();
        log( "Loading native ad for placement id " + placementId + "..." );

        DebugLogger.reportEvent2( activity, "max_ads_native_request", placementId, null );
        if ( !AdsSdk.isInitialized() )
        {
            log( "AdNath SDK not successfully initialized: failing native ad load..." );

            Map<String, Object> args = new HashMap<>();
            args.put( "failed", "nath ads not initialized" );

            DebugLogger.reportEvent2( activity, "max_ads_native_load_failed", placementId, args );
            listener.onNativeAdLoadFailed( MaxAdapterError.NOT_INITIALIZED );
            return;
        }

        // create the state for request
        Context applicationContext = getApplicationContext();
        // The ad object lives only in this local and in the listener callback. nathNativeAds is
        // assigned when the SDK reports a loaded ad, not here.
        NativeAd2 nativeAd = new NativeAd2( applicationContext );

        nativeAd.setTagId( placementId );
        // The listener captures the parameters and application context it needs, so its callbacks
        // do not depend on this method's locals.
        nativeAd.setListener( new NativeListener( parameters, applicationContext, listener ) );
        nativeAd.load();

    }

    /**
     * A non-static inner class, so its callbacks can write nathNativeAds and call the adapter's
     * log and toMaxError.
     */
    public class NativeListener implements NativeAdListener2
    {
        public final String placementId;
        public final Bundle serverParameters;
        public final Context context;
        public final MaxNativeAdAdapterListener listener;

        public NativeListener(final MaxAdapterResponseParameters parameters, final Context applicationContext, final MaxNativeAdAdapterListener callback){
            // placementId is used only in the failure log message.
            placementId = parameters.getThirdPartyAdPlacementId();
            serverParameters = parameters.getServerParameters();

            this.context = applicationContext;
            this.listener = callback;
        }

        @Override
        public void onAdLoaded(final NativeAd2 ad)
        {

            // Stored on the adapter so MaxAdNathNative can register views later. The runnable
            // below reads the ad parameter, not this field.
            nathNativeAds = ad;
            // MediaView and FrameLayout are Android views, so they are built inside a runnable
            // posted to the UI thread.
            AppLovinSdkUtils.runOnUiThread( new Runnable()
            {
                @Override
                public void run()
                {
                    String titleString = ad.getTitle();
                    String bodyText = ad.getDescription();
                    String ctaText = ad.getCallToAction();
                    String advertiserName = ad.getAdvertiser();

                    // Mandatory - mediaView from sdk
                    MediaView mediaView = new MediaView( context );
                    // The SDK's own ad view is wrapped in a FrameLayout made with that view's
                    // context and given to MAX as the options view. A new MediaView built from the
                    // application context becomes the media view.
                    View supportMediaView = ad.getAdView();

                    FrameLayout adOptionsView = new FrameLayout( supportMediaView.getContext() );
                    adOptionsView.addView( supportMediaView );

                    // Mandatory - This data helps publisher layout the custom view
                    MaxNativeAd.Builder builder = new MaxNativeAd.Builder()
                            .setAdFormat( MaxAdFormat.NATIVE )
                            .setIcon(null )
                            .setTitle( titleString )
                            .setAdvertiser( advertiserName )
                            .setBody( bodyText )
                            .setOptionsView( adOptionsView )
                            .setMediaView( mediaView )
                            .setCallToAction( ctaText );

                    // MAX receives a null extra-info bundle here, and the ad has no icon because
                    // setIcon was given null.
                    MaxAdNathNative mann = new MaxAdNathNative( builder );
                    listener.onNativeAdLoaded( mann, null );
                }
            } );
        }

        @Override
        public void onAdFailedToLoad(AdError2 error)
        {
            MaxAdapterError adapterError = toMaxError( error );
            log( "Native ad (" + placementId + ") failed to load with error: " + adapterError );
            listener.onNativeAdLoadFailed( adapterError );
        }

        @Override
        public void onImpression()
        {
            log( "Native ad shown" );
            // The impression is reported with a null extra-info bundle.
            listener.onNativeAdDisplayed( null );
        }

        @Override
        public void onClicked()
        {
            log( "Native ad clicked" );
            listener.onNativeAdClicked();
        }
    };

    /**
     * An inner class, so prepareViewForInteraction can reach the adapter's nathNativeAds, which
     * holds the latest loaded native ad.
     */
    public class MaxAdNathNative extends MaxNativeAd
    {
        public MaxAdNathNative(Builder builder)
        {
            super( builder );
        }

        @Override
        public void prepareViewForInteraction(final MaxNativeAdView maxNativeAdView)
        {
            // Null when no native ad has loaded or after onDestroy; in that case the views are
            // left unregistered.
            if ( nathNativeAds == null )
            {
                e( "Failed to register native ad views: native ad is null." );
                return;
            }

            // Five fixed slots, in this order: media, icon, title, body and call-to-action.
            View[] clickableView = new View[5];
            View mainView = maxNativeAdView.getMainView();

            // The cast holds because the builder was given a MediaView in onAdLoaded.
            MediaView adMediaView  = (MediaView) getMediaView();
            ImageView adIconView = maxNativeAdView.getIconImageView();
            clickableView[0] = adMediaView;
            clickableView[1] = adIconView;
            clickableView[2] = maxNativeAdView.getTitleTextView();
            clickableView[3] = maxNativeAdView.getBodyTextView();
            clickableView[4] = maxNativeAdView.getCallToActionButton();

            // Arrays.asList returns a fixed-size list backed by the array, so adding or removing
            // entries would throw UnsupportedOperationException.
            List<View> clickableList = Arrays.asList( clickableView );

            // The main view is the container. The icon and media view are passed on their own as
            // well as inside the clickable list.
            nathNativeAds.registerView( mainView, adIconView, adMediaView, clickableList);
        }

    }

    //endregion
}
